package com.obvenex.shengqi.book.dandan;

import org.htmlparser.Attribute;
import org.htmlparser.Node;
import org.htmlparser.NodeFilter;
import org.htmlparser.Parser;
import org.htmlparser.util.NodeList;

public class DanBookParser {

    /**
     * Fetches the search page for the ISBN and builds a book from the first result list. Returns
     * null when there is no list, no image, or any exception while reading the search page.
     */
    public DanBook parse(String isbn) {
        try {
            Parser parser = new Parser(DananUrl.URL + isbn);
            NodeFilter rootFilter = new BookListRootFilter();
            NodeList nl = parser.extractAllNodesThatMatch(rootFilter);
            if (nl.size() > 0) {
                DanBook book = new DanBook();
                final int FIRST = 0;
                Node node = nl.elementAt(FIRST);
                Node bookImage = findBookItem(node, new BookImageFilter());
                Node bookName = findBookItem(node, new BookTitleFilter());
                Node detailName = findBookItem(node, new BookDetailFilter());
                Node bookprice = findBookItem(node, new BookPriceFilter());
                Node bookAuth = findBookItem(node, new BookAuthFilter());

                // Each wrapper accepts null and leaves its fields null, so a missing item does not
                // stop parsing.
                BookTitle btitle = new BookTitle(bookName);
                BookImage bimage = new BookImage(bookImage);
                BookDetail bdetail = new BookDetail(detailName);
                BookPrice bprice = new BookPrice(bookprice);
                BookAuthInfo auinfo = new BookAuthInfo(bookAuth);
                // A result without an image URL counts as no usable result, even when the other
                // fields were found.
                if (bimage.getImageurl() == null || bimage.getImageurl().length() < 1) {
                    return null;
                }
                book.setTitle(btitle.getTitle());
                book.setImageurl(bimage.getImageurl());
                book.setDetail(bdetail.getDetail());
                book.setPrice(bprice.getPrice());
                book.setAuth(auinfo.getAuth());
                book.setPublisher(auinfo.getPublisher());
                book.setPubdate(auinfo.getPubdate());
                book.setIsbn(isbn);
                // If the detail is empty, the page named by the title's href is fetched and its
                // first descrip div is used. When that fails, the book keeps its empty detail.
                if(bdetail.getDetail() == null || bdetail.getDetail().length() == 0) {
                    //另一种搜索结果(详情无,需要访问详情页)
                    try {
                        Parser parserDetail = new Parser(btitle.getDetailurl());
                        NodeList detailList = parserDetail.extractAllNodesThatMatch(new DefaultFilter("div", new Attribute("class", "descrip")));
                        if (detailList != null && detailList.size() > 0) {
                            book.setDetail(detailList.elementAt(0).toPlainTextString().trim());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return book;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same first-match search as in BookAuthInfo. Returns null when nothing under the
     * root matches.
     */
    private Node findBookItem(Node bookNode, NodeFilter filter) {
        NodeList result = new NodeList();
        bookNode.collectInto(result, filter);
        return result.size() > 0 ? result.elementAt(0) : null;
    }
}
