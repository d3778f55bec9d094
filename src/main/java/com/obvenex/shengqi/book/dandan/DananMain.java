/*
 * Runs one lookup for a fixed ISBN through DanBookParser and prints each field of the returned
 * book, or a single not found line.
 */
package com.obvenex.shengqi.book.dandan;

public class DananMain {
    public static void main(String[] args) {
        DananMain dm = new DananMain();
        dm.parer();
    }

    private void parer() {
        //测试isbn
        String isbn = "9787563383856";
        DanBookParser parser = new DanBookParser();
        DanBook dbook = parser.parse(isbn);
        // A null result covers three cases: the search page has no result list, the result has no
        // image URL, or reading the page throws.
        if (dbook == null) {
            System.out.println("not found:" + isbn);
            return;
        }
        System.out.println("title:" + dbook.getTitle());
        System.out.println("auth:" + dbook.getAuth());
        System.out.println("image:" + dbook.getImageurl());
        System.out.println("price:" + dbook.getPrice());
        System.out.println("pubdate:" + dbook.getPubdate());
        System.out.println("publisher:" + dbook.getPublisher());
        System.out.println("detail:" + dbook.getDetail());
    }
}
