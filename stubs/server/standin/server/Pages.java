// Part of the server stand-in (StandInServer), not the real server's code.
package standin.server;

import static standin.server.StandInServer.esc;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Req;

/**
 * Files and pages the app loads from its server: the update files, the /obvenex/washare pages
 * (shown in a WebView that offers window.wacooapp.share), uploaded icons and book covers.
 */
final class Pages {

    private static final byte[] APK = apk();
    /** The avatar every user has until one is uploaded. */
    static final String DEFAULT_ICON = "/obvenex/icons/default.png";

    private Pages() {
    }

    static Reply serve(Req r) {
        Store s = Store.get();
        String p = r.path;
        switch (p) {
            case "/obvenex/data/bookver.json":
                JSONObject v = new JSONObject();
                v.put("versionCode", s.appVersionCode);
                v.put("versionName", s.appVersionName);
                v.put("updateTime", System.currentTimeMillis());
                v.put("description", "版本" + s.appVersionName + "：借阅更方便，修复了一些问题。");
                return Reply.json(v);
            case "/obvenex/book.apk":
                return ranged(r, APK);
            case "/obvenex/washare/wechat/book_use_reading.html":
                return Reply.html(guide());
            case "/obvenex/washare/wechat/found.html":
                return Reply.html(found(s));
            case "/obvenex/washare/book/school_library.html":
                return Reply.html(library(s, r.query.get("phone")));
            case "/obvenex/washare/invide/html/bookinvide.html":
                return Reply.html(invite(s, r.query.get("phone"), r.query.get("invide")));
            default:
                break;
        }
        if (p.equals(DEFAULT_ICON)) {
            return new Reply(200, "image/png", Catalogue.png(48, 48, 0x9E9E9E));
        }
        if (p.startsWith("/obvenex/icons/") && s.icons.containsKey(p.substring(15))) {
            return new Reply(200, "image/jpeg", s.icons.get(p.substring(15)));
        }
        if (p.startsWith("/obvenex/cover/")) {
            return Catalogue.cover(p.substring(15));
        }
        return Reply.notFound();
    }

    /** The whole file, or the part a "Range: bytes=a-b" header asks for. */
    static Reply ranged(Req r, byte[] all) {
        String range = r.headers.getFirst("Range");
        if (range == null) {
            return new Reply(200, "application/vnd.android.package-archive", all);
        }
        Matcher m = Pattern.compile("bytes=(\\d+)-(\\d+)").matcher(range);
        m.find();
        int from = Integer.parseInt(m.group(1));
        int to = Integer.parseInt(m.group(2));
        Reply reply = new Reply(206, "application/vnd.android.package-archive", Arrays.copyOfRange(all, from, to + 1));
        reply.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
        return reply;
    }

    /** Stand-in apk bytes: a fixed pattern of 96 KB. */
    private static byte[] apk() {
        byte[] b = new byte[96 * 1024];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) (i * 31 + (i >> 8));
        }
        b[0] = 'P';
        b[1] = 'K';
        return b;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
            + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:12px}li{margin:6px 0}"
            + "img{width:30px;height:40px;vertical-align:middle;margin-right:6px}</style></head><body><h2>"
            + esc(title) + "</h2>" + body + "</body></html>";
    }

    private static String guide() {
        JSONObject msg = new JSONObject();
        msg.put("title", "新手必读：同学之间互相借书");
        msg.put("url", StandInServer.BASE + "/obvenex/washare/wechat/book_use_reading.html");
        String body = "<ol>"
            + "<li>扫描图书背面的ISBN条码，把自己的书放上书架，每放一本得" + Store.ADD_BOOK_COINS + "蜗币。</li>"
            + "<li>在班级、学校、好友和附近的书单里找到想看的书，借阅一次支付" + Store.BORROW_COINS + "蜗币给书的主人。</li>"
            + "<li>借阅流程：申请借阅 → 对方同意 → 对方交付 → 确认收到 → 归还图书 → 对方确认收回。</li>"
            + "<li>借期" + 14 + "天，可以申请延期。按时归还，信用积分加1。</li>"
            + "<li>新用户注册得" + Store.NEW_USER_COINS + "蜗币；邀请好友注册，你得" + Store.INVITER_COINS
            + "蜗币，好友得" + Store.INVITEE_COINS + "蜗币。</li></ol>"
            + "<button id=\"share\" onclick=\"share()\">分享给好友</button>"
            + "<script>function share(){var m=" + msg.toJSONString().replace("<", "\\u003c") + ";"
            + "if(window.wacooapp){window.wacooapp.share(JSON.stringify(m));}}</script>";
        return page("新手必读", body);
    }

    private static String bookItem(Store s, JSONObject p) {
        JSONObject school = s.currentSchool(s.user(p.getLong("userid")));
        return "<li><img src=\"" + esc(p.getJSONObject("largemage").getString("big")) + "\"/>《" + esc(p.getString("bookname"))
            + "》 " + esc(p.getString("username")) + (school == null ? "" : "（" + esc(school.getString("name")) + "）") + "</li>";
    }

    /** The discover page: the newest books on the shelves. */
    private static String found(Store s) {
        List<JSONObject> shelf = new ArrayList<>();
        for (JSONObject p : s.pois.values()) {
            if (p.getIntValue("state") == 0) {
                shelf.add(p);
            }
        }
        shelf.sort((a, b) -> Long.compare(b.getLongValue("bookcreate"), a.getLongValue("bookcreate")));
        StringBuilder sb = new StringBuilder("<p>书架上共有" + shelf.size() + "本书可以借阅，最新上架：</p><ul>");
        for (JSONObject p : shelf.subList(0, Math.min(10, shelf.size()))) {
            sb.append(bookItem(s, p));
        }
        return page("发现", sb.append("</ul>").toString());
    }

    /** The school library page: the books on the shelves of the phone's user's school (none without a school). */
    private static String library(Store s, String phone) {
        JSONObject school = s.currentSchool(s.userByMobile(phone));
        StringBuilder sb = new StringBuilder();
        int n = 0;
        for (JSONObject p : s.pois.values()) {
            if (school != null && p.getIntValue("schoolid") == school.getIntValue("schoolid") && p.getIntValue("state") == 0) {
                sb.append(bookItem(s, p));
                n++;
            }
        }
        String name = school == null ? "本校" : esc(school.getString("name"));
        return page("校图书馆", "<p>" + name + "的同学共分享了" + n + "本书：</p><ul>" + sb + "</ul>");
    }

    private static String invite(Store s, String phone, String code) {
        String name = esc(s.userByMobile(phone).getString("name"));
        return page("邀请你一起借书", "<p>" + name + "邀请你加入，和同学们互相借书。</p><p>邀请码：<b id=\"code\">"
            + esc(code) + "</b></p><p>注册时填写邀请码，你可以得到" + Store.INVITEE_COINS + "蜗币。</p>");
    }
}
