// Part of the server stand-in (StandInServer), not the real server's code.
package standin.server;

import static standin.server.StandInServer.fail;
import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.toLong;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer.Endpoint;
import standin.server.StandInServer.Req;

/**
 * Books on the shelf and the borrowing workflow. A trade joins a borrower and an owner's book; each
 * side sees it as its own message (type 0 for the borrower, 1 for the owner) with its own seqid.
 * Statuses are those of book.model.IStatus; commands 100-109 those of IBookWorkFlowService.
 * The owner's POI goes to state 1 (lent out) once the loan is agreed, and the borrower gets a POI
 * of state 3 (borrowed) until the book is back.
 */
final class BookApi {

    private static final long DAY = 24 * 3600_000L;
    private static final int LOAN_DAYS = 14;
    private static final int EXTEND_DAYS = 7;

    private BookApi() {
    }

    static void register(Map<String, Endpoint> m) {
        String um = "/obvenex/um/";
        m.put(um + "addbook.do", BookApi::add);
        m.put(um + "delbook.do", BookApi::delete);
        m.put(um + "bookdetail.do", BookApi::detail);
        m.put(um + "getbookcoin.do", BookApi::price);
        m.put(um + "execbook.do", BookApi::exec);
        m.put(um + "mybookmsgdoing.do", r -> messages(r, 200));
        m.put(um + "mybookhismsg.do", r -> messages(r, 300));
        m.put(um + "mybookmsg.do", r -> messages(r, 100));
        m.put(um + "setbookreaded.do", BookApi::markRead);
        m.put(um + "getbookmsg.do", BookApi::message);
    }

    // ----- shelf

    /** The catalogue's book with the fields the app sent (Books) over it. */
    static JSONObject bookFrom(JSONObject d, long isbn) {
        JSONObject info = Catalogue.info(String.valueOf(isbn));
        for (String k : new String[] {"title", "author", "publisher", "pubdate", "price", "image", "summary"}) {
            if (d.get(k) != null && !d.getString(k).trim().isEmpty()) {
                info.put(k, d.get(k));
            }
        }
        return info;
    }

    /** A POI as the app's UserBooks reads it. */
    static JSONObject userBooks(JSONObject p) {
        JSONObject v = new JSONObject();
        v.put("baiduid", p.getString("uid"));
        for (String k : new String[] {"uid", "isbn", "userid", "username", "state", "schoolid", "gradeid", "classid"}) {
            v.put(k, p.get(k));
        }
        v.put("name", p.getString("bookname"));
        v.put("largeimage", p.getJSONObject("largemage").getString("big"));
        return v;
    }

    private static JSONObject add(Req r) {
        Store s = Store.get();
        JSONObject d = r.defMap();
        long isbn = d.getLongValue("isbn");
        JSONObject u = s.user(d.getLong("userid"));
        JSONObject existing = s.poi(u.getLongValue("userid"), isbn, true);
        if (existing != null) {
            JSONObject envelope = fail(StandInServer.USER_EXIST, "这本书已经在你的书架上");
            envelope.put("defaultData", userBooks(existing));
            return envelope;
        }
        JSONObject info = bookFrom(d, isbn);
        s.bookInfo.put(isbn, info);
        JSONObject poi = s.addPoi(u, info, s.now());
        s.coin(u, Store.ADD_BOOK_COINS, "分享图书《" + info.getString("title") + "》");
        return ok(userBooks(poi));
    }

    private static JSONObject delete(Req r) {
        Store s = Store.get();
        JSONObject d = r.defMap();
        JSONObject poi = s.poi(d.getLongValue("userid"), d.getLongValue("isbn"), true);
        if (poi == null) {
            return fail(StandInServer.FAILED, "图书不存在");
        }
        if (poi.getIntValue("state") == 1) {
            return fail(StandInServer.FAILED, "图书已借出，不能删除");
        }
        for (JSONObject t : s.trades.values()) {
            int st = t.getIntValue("status");
            if (t.getLongValue("bookuid") == poi.getLongValue("uid") && (st == 10 || st == 11)) {
                move(s, t, t.getLongValue("owner"), 20, "图书已下架");
            }
        }
        s.pois.remove(poi.getLong("uid"));
        return ok(userBooks(poi));
    }

    private static JSONObject detail(Req r) {
        Store s = Store.get();
        JSONObject d = r.defMap();
        long isbn = d.getLongValue("isbn");
        long userid = d.getLongValue("userid");
        JSONObject poi = s.poi(userid, isbn, true);
        if (poi == null) {
            poi = s.poi(userid, isbn, false);
        }
        // A borrower who holds no copy any more: the owner's copy from its borrowing records.
        for (JSONObject t : s.trades.values()) {
            if (poi == null && t.getLongValue("borrower") == userid && t.getLongValue("isbn") == isbn) {
                poi = s.pois.get(t.getLong("bookuid"));
            }
        }
        JSONObject info = s.bookInfo.get(isbn);
        JSONObject owner = s.user(poi.getLong("userid"));
        JSONObject v = new JSONObject();
        v.put("isbn", isbn);
        v.put("userid", owner.getLong("userid"));
        v.put("username", owner.getString("name"));
        v.put("usericon", owner.getString("icon"));
        v.put("baiduid", poi.getString("uid"));
        v.put("title", info.getString("title"));
        v.put("author", info.getString("author"));
        v.put("publisher", info.getString("publisher"));
        v.put("pubdate", info.getString("pubdate"));
        v.put("price", info.get("price") != null ? info.getDouble("price") : 0.0);
        v.put("summary", info.getString("summary"));
        v.put("largeimage", info.getString("image"));
        v.put("borrowprice", Store.BORROW_COINS);
        v.put("status", poi.getIntValue("state"));
        Map<Long, JSONObject> readers = new LinkedHashMap<>();
        for (JSONObject t : s.trades.values()) {
            int st = t.getIntValue("status");
            if (t.getLongValue("bookuid") == poi.getLongValue("uid") && st >= 16 && st <= 22 && st != 20) {
                JSONObject b = s.user(t.getLong("borrower"));
                JSONObject person = new JSONObject();
                person.put("userid", b.getLong("userid"));
                person.put("name", b.getString("name"));
                person.put("icon", b.getString("icon"));
                person.put("sex", b.getIntValue("sex"));
                readers.put(b.getLong("userid"), person);
            }
        }
        v.put("readusers", new ArrayList<>(readers.values()));
        return ok(v);
    }

    /** getbookcoin.do: what borrowing the book (default = isbn) costs the caller. */
    private static JSONObject price(Req r) {
        Store s = Store.get();
        long isbn = r.defLong();
        JSONObject u = UserApi.me(r);
        if (s.poi(u.getLongValue("userid"), isbn, false) != null) {
            return fail(StandInServer.USER_EXIST, "你已经有这本图书了，不能再向他人借阅！");
        }
        String title = s.bookInfo.get(isbn).getString("title");
        int coins = u.getIntValue("coins");
        boolean enough = coins >= Store.BORROW_COINS;
        JSONObject g = new JSONObject();
        g.put("actionid", 100);
        g.put("coin", Store.BORROW_COINS);
        g.put("status", 0);
        g.put("title", "借阅图书");
        g.put("moditytime", System.currentTimeMillis());
        g.put("confirmmsg", enough
            ? "借阅《" + title + "》需要支付" + Store.BORROW_COINS + "蜗币，你现在有" + coins + "蜗币，确定借阅吗？"
            : "你的蜗币不足：借阅《" + title + "》需要" + Store.BORROW_COINS + "蜗币，你现在只有" + coins
                + "蜗币。分享图书或邀请好友可以获得蜗币。");
        g.put("oktitle", "确认");
        g.put("canceltitle", "取消");
        g.put("confirmtype", enough ? 0 : 1);
        g.put("isEnough", enough);
        return ok(g);
    }

    // ----- workflow

    /**
     * The steps after a borrow request: {command, side (0 borrower, 1 owner), next status when
     * isok, next status otherwise, the statuses it may start from...}.
     */
    private static final int[][] STEPS = {
        {101, 0, 20, 20, 10, 11},
        {102, 1, 12, 20, 10, 11},
        {103, 1, 13, 20, 12}, {103, 1, 30, 20, 14},
        {104, 1, 13, 20, 12}, {104, 1, 30, 20, 14},
        {105, 0, 21, 14, 13, 14, 15},
        {106, 0, 18, 18, 21, 15, 30}, {106, 0, 19, 19, 17},
        {107, 1, 22, 21, 18, 19},
        {108, 1, 21, 21, 16},
        {109, 0, 16, 16, 21, 17},
    };
    private static final Map<Integer, String[]> NOTES = Map.of(
        101, new String[] {"取消了借阅申请", "取消了借阅申请"},
        102, new String[] {"同意借出", "拒绝借出"},
        103, new String[] {"已交付图书", "没有交付图书"},
        104, new String[] {"已交付图书", "没有交付图书"},
        105, new String[] {"确认收到图书", "没有收到图书"},
        106, new String[] {"归还图书", "归还图书"},
        107, new String[] {"确认收回图书", "没有收到归还的图书"},
        108, new String[] {"同意延期" + EXTEND_DAYS + "天", "不同意延期"},
        109, new String[] {"申请延期归还", "申请延期归还"});

    private static JSONObject exec(Req r) {
        Store s = Store.get();
        JSONObject p = r.defMap();
        int cmd = p.getIntValue("command");
        long me = p.getLongValue("myuserid");
        if (cmd == 100) {
            return borrow(s, me, p.getLongValue("targetUserid"), p.getLongValue("isbn"));
        }
        JSONObject t = s.tradeBySeq.get(p.getLong("seqid"));
        refresh(t);
        boolean ok = Boolean.TRUE.equals(p.getBoolean("isok"));
        int st = t.getIntValue("status");
        int[] step = null;
        for (int[] candidate : STEPS) {
            boolean side = me == t.getLongValue(candidate[1] == 0 ? "borrower" : "owner");
            for (int i = 4; i < candidate.length && candidate[0] == cmd && side; i++) {
                step = candidate[i] == st ? candidate : step;
            }
        }
        if (step == null) {
            return fail(StandInServer.STATUS, "对方已回应，请关闭页面重新进入！");
        }
        if (cmd == 108 && ok) {
            t.put("reqdays", t.getIntValue("reqdays") + EXTEND_DAYS);
            t.put("backtime", t.getLongValue("backtime") + EXTEND_DAYS * DAY);
        }
        move(s, t, me, ok ? step[2] : step[3], NOTES.get(cmd)[ok ? 0 : 1]);
        return ok(view(s, t, me));
    }

    private static JSONObject borrow(Store s, long me, long ownerId, long isbn) {
        JSONObject u = s.user(me);
        JSONObject poi = s.poi(ownerId, isbn, true);
        if (poi == null || poi.getIntValue("state") != 0) {
            return fail(StandInServer.FAILED, poi == null ? "图书不存在" : "图书已借出");
        }
        for (JSONObject t : s.trades.values()) {
            if (t.getLongValue("bookuid") == poi.getLongValue("uid") && t.getLongValue("borrower") == me && !finished(t)) {
                return ok(view(s, t, me));
            }
        }
        if (u.getIntValue("coins") < Store.BORROW_COINS) {
            return fail(StandInServer.FAILED, "蜗币不足");
        }
        long now = s.now();
        JSONObject t = new JSONObject();
        t.put("id", (long) s.trades.size() + 1);
        t.put("seqIn", s.nextSeq++);
        t.put("seqOut", s.nextSeq++);
        t.put("isbn", isbn);
        t.put("bookuid", poi.getLong("uid"));
        t.put("owner", ownerId);
        t.put("borrower", me);
        t.put("status", 10);
        t.put("start", now);
        t.put("end", now);
        t.put("reqdays", LOAN_DAYS);
        t.put("money", Store.BORROW_COINS);
        t.put("rejecttimes", 0);
        t.put("logs", new JSONArray());
        s.trades.put(t.getLong("id"), t);
        s.tradeBySeq.put(t.getLong("seqIn"), t);
        s.tradeBySeq.put(t.getLong("seqOut"), t);
        log(s, t, me, "申请借阅《" + s.bookInfo.get(isbn).getString("title") + "》");
        t.put("readIn", 1);
        t.put("readOut", 0);
        return ok(view(s, t, me));
    }

    static boolean finished(JSONObject t) {
        int st = t.getIntValue("status");
        return st == 20 || st == 22 || st == 31;
    }

    /** Timeouts: unanswered for a day (10 to 11, 13 to 15), or kept past the return date (21 to 17). */
    private static void refresh(JSONObject t) {
        long now = System.currentTimeMillis();
        int st = t.getIntValue("status");
        if ((st == 10 || st == 13) && now > t.getLongValue("end") + DAY) {
            t.put("status", st == 10 ? 11 : 15);
        } else if (st == 21 && t.getLongValue("backtime") > 0 && now > t.getLongValue("backtime")) {
            t.put("status", 17);
        }
    }

    /** One step of a trade by the actor: status, log, unread flags, book states and coins. */
    private static void move(Store s, JSONObject t, long actor, int next, String note) {
        int prev = t.getIntValue("status");
        t.put("status", next);
        t.put("end", s.now());
        log(s, t, actor, note);
        boolean byBorrower = actor == t.getLongValue("borrower");
        t.put("readIn", byBorrower ? 1 : 0);
        t.put("readOut", byBorrower ? 0 : 1);
        JSONObject borrower = s.user(t.getLong("borrower"));
        JSONObject owner = s.user(t.getLong("owner"));
        String title = s.bookInfo.get(t.getLong("isbn")).getString("title");
        if (next == 12) {
            lend(s, t, borrower, owner);
        } else if (next == 20) {
            if (prev == 12 || prev == 14) {
                giveBack(s, t);
            }
            if (prev == 10 || prev == 11) {
                t.put("rejecttimes", t.getIntValue("rejecttimes") + (actor == owner.getLongValue("userid") ? 1 : 0));
            }
        } else if (next == 21 && (prev == 13 || prev == 14 || prev == 15)) {
            int money = t.getIntValue("money");
            s.coin(borrower, -money, "借阅《" + title + "》");
            s.coin(owner, money, "借出《" + title + "》");
            t.put("backtime", System.currentTimeMillis() + t.getIntValue("reqdays") * DAY);
        } else if (next == 22) {
            giveBack(s, t);
            borrower.put("bookcredit", borrower.getIntValue("bookcredit") + 1);
        }
    }

    /** The owner's book goes out (state 1) and the borrower gets a borrowed copy (state 3). */
    private static void lend(Store s, JSONObject t, JSONObject borrower, JSONObject owner) {
        JSONObject poi = s.pois.get(t.getLong("bookuid"));
        poi.put("state", 1);
        poi.put("targetuserid", borrower.getLong("userid"));
        poi.put("targetusername", borrower.getString("name"));
        poi.put("workflowid", t.getLong("seqOut"));
        JSONObject copy = poi.clone();
        copy.put("uid", s.nextUid++);
        copy.put("state", 3);
        copy.put("bookcreate", s.now());
        copy.put("create_time", copy.getLongValue("bookcreate") / 1000);
        s.place(copy, borrower);
        copy.put("targetuserid", owner.getLong("userid"));
        copy.put("targetusername", owner.getString("name"));
        copy.put("workflowid", t.getLong("seqIn"));
        s.pois.put(copy.getLong("uid"), copy);
        t.put("borrowuid", copy.getLong("uid"));
        for (JSONObject other : new ArrayList<>(s.trades.values())) {
            int st = other.getIntValue("status");
            if (other != t && other.getLongValue("bookuid") == poi.getLongValue("uid") && (st == 10 || st == 11)) {
                move(s, other, owner.getLongValue("userid"), 20, "图书已借给他人");
            }
        }
    }

    /** The owner's book is back on the shelf and the borrowed copy is gone. */
    private static void giveBack(Store s, JSONObject t) {
        JSONObject poi = s.pois.get(t.getLong("bookuid"));
        poi.put("state", 0);
        poi.remove("targetuserid");
        poi.remove("targetusername");
        poi.remove("workflowid");
        s.pois.remove(t.getLong("borrowuid"));
    }

    private static void log(Store s, JSONObject t, long actor, String note) {
        String when = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        JSONObject who = s.user(actor);
        String name = who.getString("name").isEmpty() ? who.getString("mobile") : who.getString("name");
        t.getJSONArray("logs").add(when + " " + name + "：" + note);
    }

    /** The trade as one side's BookMessage. */
    static JSONObject view(Store s, JSONObject t, long userid) {
        boolean in = userid == t.getLongValue("borrower");
        JSONObject other = s.user(t.getLong(in ? "owner" : "borrower"));
        JSONObject otherView = s.userView(other);
        JSONObject info = s.bookInfo.get(t.getLong("isbn"));
        JSONObject m = new JSONObject();
        m.put("seqid", t.getLong(in ? "seqIn" : "seqOut"));
        m.put("targetseqid", t.getLong(in ? "seqOut" : "seqIn"));
        m.put("userid", userid);
        m.put("targetuser", other.getLong("userid"));
        m.put("isbn", t.getLong("isbn"));
        m.put("status", t.getInteger("status"));
        m.put("type", in ? 0 : 1);
        m.put("title", info.getString("title"));
        m.put("image", info.getString("image"));
        m.put("starttime", t.getLong("start"));
        m.put("endtime", t.getLong("end"));
        m.put("reqdays", t.getInteger("reqdays"));
        m.put("backtime", t.getLong("backtime"));
        m.put("themoney", t.getInteger("money"));
        m.put("readstatus", t.getInteger(in ? "readIn" : "readOut"));
        m.put("rejecttimes", t.getInteger("rejecttimes"));
        m.put("mobile", other.getString("mobile"));
        m.put("targetUserName", other.getString("name"));
        m.put("targetUserIcon", other.getString("icon"));
        m.put("userCredit", other.getInteger("bookcredit"));
        m.put("logs", t.getJSONArray("logs"));
        m.put("historylog", String.join("\n", t.getJSONArray("logs").toJavaList(String.class)));
        m.put("schname", otherView.getString("schoolname"));
        m.put("schoolid", s.currentSchoolId(other));
        m.put("gradename", otherView.getString("gradename"));
        m.put("gradeid", other.getInteger("gradeid"));
        m.put("nameid", other.getInteger("nameid"));
        m.put("classid", other.getInteger("classtid"));
        m.put("classname", Store.className(other, otherView));
        return m;
    }

    /** The caller's messages: 200 unfinished, 300 finished, anything else all; newest first. */
    private static JSONObject messages(Req r, int which) {
        Store s = Store.get();
        long userid = r.defMap().getLongValue("userid");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : s.trades.values()) {
            refresh(t);
            boolean mine = t.getLongValue("borrower") == userid || t.getLongValue("owner") == userid;
            if (mine && (which == 200 ? !finished(t) : which != 300 || finished(t))) {
                out.add(view(s, t, userid));
            }
        }
        out.sort((a, b) -> Long.compare(b.getLongValue("starttime"), a.getLongValue("starttime")));
        JSONObject envelope = ok(r.page(out));
        envelope.put("total", out.size());
        return envelope;
    }

    /** setbookreaded.do: default is the list of seqids now read. */
    private static JSONObject markRead(Req r) {
        Store s = Store.get();
        for (Object seq : (JSONArray) r.def()) {
            JSONObject t = s.tradeBySeq.get(toLong(seq));
            t.put(t.getLong("seqIn").equals(toLong(seq)) ? "readIn" : "readOut", 1);
        }
        return ok();
    }

    /** getbookmsg.do: the message data.workflowid (a seqid) as its side sees it. */
    private static JSONObject message(Req r) {
        Store s = Store.get();
        Long seq = toLong(r.data().get("workflowid"));
        JSONObject t = s.tradeBySeq.get(seq);
        refresh(t);
        boolean in = t.getLong("seqIn").equals(seq);
        return ok(view(s, t, t.getLongValue(in ? "borrower" : "owner")));
    }
}
