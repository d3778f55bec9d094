// Part of the server stand-in (StandInServer), not the real server's code.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Req;

/**
 * The book catalogue (catalogue.json) and the two outside book services built on it: the
 * Dangdang search page (GET /?key=) and the Douban book API (GET /v2/book/isbn/:isbn), plus the
 * solid-colour cover images both point at. Each catalogue entry says in "sites" which of the two
 * services knows it.
 */
final class Catalogue {

    private static JSONArray books;

    private Catalogue() {
    }

    static synchronized JSONArray all() {
        if (books == null) {
            books = JSON.parseArray(Store.readData("catalogue.json"));
        }
        return books;
    }

    static JSONObject byIsbn(String isbn) {
        for (int i = 0; i < all().size(); i++) {
            if (all().getJSONObject(i).getString("isbn").equals(isbn)) {
                return all().getJSONObject(i);
            }
        }
        return null;
    }

    /** The catalogue book with this ISBN if the site (dangdang or douban) knows it, else null. */
    static JSONObject find(String isbn, String site) {
        JSONObject b = byIsbn(isbn);
        return b != null && b.getString("sites").contains(site) ? b : null;
    }

    /** A catalogue book as the store keeps it, its cover served by the app's server. */
    static JSONObject info(String isbn) {
        JSONObject b = byIsbn(isbn);
        JSONObject info = new JSONObject();
        info.put("isbn", Long.valueOf(isbn));
        info.put("title", b.getString("title"));
        info.put("author", String.join(",", b.getJSONArray("author").toJavaList(String.class)));
        info.put("publisher", b.getString("publisher"));
        info.put("pubdate", b.getString("pubdate"));
        info.put("price", b.getDouble("price"));
        info.put("summary", b.getString("summary"));
        info.put("image", StandInServer.BASE + "/obvenex/cover/" + isbn + ".png");
        return info;
    }

    /** Requests to search.dangdang.com and api.douban.com. */
    static Reply route(Req r) {
        String p = r.path;
        if (p.equals("/")) {
            return Reply.html(dangdangPage(r.query.get("key")));
        }
        if (p.startsWith("/v2/book/isbn/")) {
            String isbn = p.substring(14).replace(":", "").replace("%3A", "").replace("%3a", "");
            JSONObject b = find(isbn, "douban");
            if (b == null) {
                JSONObject err = new JSONObject();
                err.put("msg", "book_not_found");
                err.put("code", 6000);
                err.put("request", "GET " + p);
                Reply reply = Reply.json(err);
                return new Reply(404, reply.type, reply.body);
            }
            return Reply.json(douban(b));
        }
        if (p.startsWith("/images/")) {
            return cover(p.substring(8));
        }
        return Reply.notFound();
    }

    /** A result list in the structure book/dandan/* walks; no match gives a page without one. */
    static String dangdangPage(String key) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
            .append(StandInServer.esc(key)).append(" - 当当网搜索</title></head><body>\n");
        // Unlike the real Dangdang search, which matches titles and keywords and can list many
        // goods, this page shows at most one item, and only when the trimmed key is exactly the
        // ISBN of a catalogue entry marked for dangdang.
        JSONObject b = find(key.trim(), "dangdang");
        if (b == null) {
            sb.append("<div class=\"no_result\">抱歉，没有找到与“").append(StandInServer.esc(key))
                .append("”相关的商品</div>\n</body></html>");
            return sb.toString();
        }
        sb.append("<div id=\"search_nature_rg\"><ul class=\"bigimg\" id=\"component_59\">\n");
        String isbn = b.getString("isbn");
        String url = "http://search.dangdang.com/detail/" + isbn + ".html";
        String title = StandInServer.esc(b.getString("title"));
        String author = StandInServer.esc(String.join(",", b.getJSONArray("author").toJavaList(String.class)));
        double price = b.getDoubleValue("price");
        // Every item is priced at a fixed 20 percent off its list price, unlike Dangdang, whose
        // discounts differ from item to item.
        sb.append("<li id=\"p").append(isbn).append("\">")
            .append("<a title=\"").append(title).append("\" class=\"pic\" href=\"").append(url).append("\">")
            .append("<img alt=\"").append(title).append("\" src=\"http://search.dangdang.com/images/")
            .append(isbn).append(".png\"/></a>")
            .append("<p class=\"name\" name=\"title\"><a title=\"").append(title).append("\" href=\"")
            .append(url).append("\">").append(title).append("</a></p>")
            .append("<p class=\"detail\">").append(StandInServer.esc(b.getString("summary"))).append("</p>")
            .append("<p class=\"price\"><span class=\"search_now_price\">¥")
            .append(String.format("%.2f", price * 0.8)).append("</span><span class=\"search_pre_label\">定价</span>")
            .append("<span class=\"search_discount\">&nbsp;(8折)</span><span class=\"search_pre_price\">¥")
            .append(String.format("%.2f", price)).append("</span></p>")
            .append("<p class=\"search_book_author\"><span><a href=\"").append(url)
            .append("\" name=\"itemlist-author\" title=\"").append(author).append("\">").append(author)
            .append("</a></span><span> /").append(b.getString("pubdate")).append("</span><span> /<a name=\"P_cbs\" title=\"")
            .append(StandInServer.esc(b.getString("publisher"))).append("\">")
            .append(StandInServer.esc(b.getString("publisher"))).append("</a></span></p></li>\n");
        return sb.append("</ul></div>\n</body></html>").toString();
    }

    /** A book in the Douban v2 JSON that DoubanBook reads. */
    static JSONObject douban(JSONObject b) {
        String isbn = b.getString("isbn");
        String image = "https://api.douban.com/images/" + isbn + ".png";
        JSONObject images = new JSONObject();
        images.put("small", image);
        images.put("medium", image);
        images.put("large", image);
        // Only the fields set here are returned, while the real Douban v2 book JSON also carries
        // others such as rating, tags and pages.
        JSONObject d = new JSONObject();
        // The id is cut from the ISBN, from its seventh digit on, whereas Douban's book ids are
        // its own numbers and have no tie to the ISBN.
        d.put("id", isbn.substring(6));
        d.put("isbn10", isbn10(isbn));
        d.put("isbn13", isbn);
        d.put("title", b.getString("title"));
        d.put("author", b.getJSONArray("author"));
        d.put("publisher", b.getString("publisher"));
        d.put("pubdate", b.getString("pubdate"));
        d.put("price", String.format("%.2f元", b.getDoubleValue("price")));
        d.put("summary", b.getString("summary"));
        d.put("image", image);
        d.put("images", images);
        return d;
    }

    /** The ISBN-10 of a 978 ISBN-13. */
    static String isbn10(String isbn13) {
        String body = isbn13.substring(3, 12);
        int sum = 0;
        for (int i = 0; i < 9; i++) {
            sum += (body.charAt(i) - '0') * (10 - i);
        }
        int check = (11 - sum % 11) % 11;
        return body + (check == 10 ? "X" : String.valueOf(check));
    }

    /** The cover of a catalogue book ("<isbn>.png"): a PNG in the book's colour. */
    static Reply cover(String name) {
        JSONObject b = byIsbn(name.replace(".png", ""));
        int rgb = Integer.parseInt(b.getString("color").substring(1), 16);
        // Covers are flat 90 by 120 fills of the entry's colour, not the cover pictures the real
        // services serve.
        return new Reply(200, "image/png", png(90, 120, rgb));
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int width, int height, int rgb) {
        try {
            byte[] rows = new byte[height * (1 + 3 * width)];
            for (int y = 0; y < height; y++) {
                int at = y * (1 + 3 * width);
                for (int x = 0; x < width; x++) {
                    rows[at + 1 + 3 * x] = (byte) (rgb >> 16);
                    rows[at + 2 + 3 * x] = (byte) (rgb >> 8);
                    rows[at + 3 + 3 * x] = (byte) rgb;
                }
            }
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(packed)) {
                z.write(rows);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height)
                .put(new byte[] {8, 2, 0, 0, 0}).array());
            chunk(out, "IDAT", packed.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        d.writeInt(data.length);
        d.write(name);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
