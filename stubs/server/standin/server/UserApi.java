// Part of the server stand-in (StandInServer), not the real server's code.
package standin.server;

import static standin.server.StandInServer.fail;
import static standin.server.StandInServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.StandInServer.Endpoint;
import standin.server.StandInServer.Req;

/** Users: sign-in by phone, invite codes, profile changes, icons, coins and contacts. */
final class UserApi {

    private static final Random RANDOM = new Random();
    private static final String[] PROFILE_KEYS = {"name", "sex", "pwd"};
    /** The additional data updateAditionInfo sends through moduser.do; getuseradd.do returns it. */
    private static final String[] ADDITION_KEYS = {"openreport", "address1"};
    /** checkinvitecode.do's codes (InvitecodeRequest.ERR_NOTEXIST, ERR_BADFORMAT). */
    private static final int CHECK_NOTEXIST = 10;
    private static final int CHECK_BADFORMAT = 12;

    private UserApi() {
    }

    static void register(Map<String, Endpoint> m) {
        String um = "/obvenex/um/";
        m.put(um + "getvicode.do", UserApi::verifyCode);
        m.put(um + "trylogin.do", r -> signIn(r, false));
        m.put(um + "adduser.do", r -> signIn(r, true));
        m.put(um + "checkinvitecode.do", UserApi::checkInvite);
        m.put(um + "getinvitecode.do", UserApi::inviteCode);
        m.put(um + "getuser.do", r -> profile(r, false));
        m.put(um + "getuseradd.do", r -> profile(r, true));
        m.put(um + "moduser.do", UserApi::modify);
        m.put(um + "modicon.do", UserApi::uploadIcon);
        m.put(um + "registchancel.do", UserApi::channel);
        m.put(um + "getinvinfo.do", UserApi::invitees);
        m.put(um + "getcoinlog.do", UserApi::coinLog);
        m.put(um + "getcontactusers.do", UserApi::contacts);
    }

    /** The caller: by token, else by the userid in the default map. */
    static JSONObject me(Req r) {
        Store s = Store.get();
        JSONObject u = r.toaken() == null ? null : s.userByToken(r.toaken());
        return u != null ? u : s.user(r.defMap().getLong("userid"));
    }

    /** A user view as both defaultData and the one item of data. */
    static JSONObject userReply(JSONObject view) {
        JSONObject envelope = ok(view);
        envelope.put("data", Collections.singletonList(view));
        return envelope;
    }

    private static JSONObject verifyCode(Req r) {
        String mobile = String.valueOf(r.def());
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        Store.get().verifyCodes.put(mobile, code);
        return ok(code);
    }

    /** trylogin.do and adduser.do: find or create the user by mobile; adduser also takes an invite code. */
    private static JSONObject signIn(Req r, boolean add) {
        Store s = Store.get();
        JSONObject d = r.defMap();
        String mobile = String.valueOf(d.get("mobile"));
        JSONObject u = s.userByMobile(mobile);
        boolean created = u == null;
        if (created) {
            u = s.newUser(mobile, null);
        }
        s.setLocation(u, d.get("longitude"), d.get("latitude"));
        String code = add ? r.data().getString("invitecode") : null;
        JSONObject error = code == null ? null : applyInvite(s, u, code);
        if (error != null) {
            return error;
        }
        JSONObject view = s.userView(u);
        view.put("newuser", created);
        JSONObject envelope = userReply(view);
        envelope.put("toaken", u.getString("toaken"));
        return envelope;
    }

    private static JSONObject applyInvite(Store s, JSONObject u, String code) {
        JSONObject inviter = s.userByInviteCode(code);
        if (inviter == null || inviter == u) {
            return fail(StandInServer.INVITE_NOTFOUND, "邀请码不存在");
        }
        if (u.getLong("inviterid") != null) {
            return fail(StandInServer.INVITE_ONLYONE, "已经使用了邀请码");
        }
        u.put("inviterid", inviter.getLong("userid"));
        s.coin(inviter, Store.INVITER_COINS, "邀请好友" + u.getString("mobile"));
        s.coin(u, Store.INVITEE_COINS, "使用邀请码");
        return null;
    }

    /**
     * Checks an invite code (it is applied by adduser.do), with InvitecodeRequest's own codes:
     * 10 no such code (or the caller's own), 12 bad format.
     */
    private static JSONObject checkInvite(Req r) {
        Store s = Store.get();
        String code = String.valueOf(r.def());
        if (!code.matches("\\d{6}")) {
            return fail(CHECK_BADFORMAT, "邀请码格式错误");
        }
        JSONObject inviter = s.userByInviteCode(code);
        if (inviter == null || inviter == s.userByToken(r.toaken())) {
            return fail(CHECK_NOTEXIST, "邀请码不存在");
        }
        return ok(inviter.getString("name"));
    }

    private static JSONObject inviteCode(Req r) {
        return ok(me(r).getString("invitecode"));
    }

    /** getuser.do and getuseradd.do: the user in default.userid, or that user's additional data. */
    private static JSONObject profile(Req r, boolean addition) {
        Store s = Store.get();
        JSONObject u = s.user(r.defMap().getLong("userid"));
        if (u == null) {
            return fail(StandInServer.USER_NOTFOUND, "用户不存在");
        }
        return userReply(addition ? s.additionView(u) : s.userView(u));
    }

    /** moduser.do: name, sex, pwd, mobile and the additional data of the user in default.userid. */
    private static JSONObject modify(Req r) {
        Store s = Store.get();
        JSONObject u = me(r);
        JSONObject d = r.defMap();
        String mobile = d.getString("mobile");
        if (mobile != null && !mobile.equals(u.getString("mobile"))) {
            if (s.userByMobile(mobile) != null) {
                return fail(StandInServer.USER_EXIST, "该手机号已注册");
            }
            u.put("mobile", mobile);
        }
        for (String k : PROFILE_KEYS) {
            if (d.get(k) != null) {
                u.put(k, k.equals("sex") ? StandInServer.toInt(d.get(k)) : d.getString(k));
            }
        }
        JSONObject extra = u.getJSONObject("addition") != null ? u.getJSONObject("addition") : new JSONObject();
        for (String k : ADDITION_KEYS) {
            if (d.get(k) != null) {
                extra.put(k, k.equals("openreport") ? d.getBoolean(k) : d.getString(k));
            }
        }
        u.put("addition", extra);
        s.syncPois(u);
        JSONObject envelope = ok();
        envelope.put("data", Collections.singletonList(s.userView(u)));
        return envelope;
    }

    /** modicon.do: a multipart upload (toaken, name and the image file); the icon is then served. */
    private static JSONObject uploadIcon(Req r) {
        Store s = Store.get();
        Map<String, byte[]> parts = multipart(r);
        JSONObject u = s.userByToken(new String(parts.get("toaken"), StandardCharsets.UTF_8).trim());
        String name = "u" + u.getLong("userid") + "_" + (++s.iconCount) + ".jpg";
        s.icons.put(name, parts.get(""));
        String url = StandInServer.BASE + "/obvenex/icons/" + name;
        u.put("icon", url);
        JSONObject envelope = ok(url);
        envelope.put("data", Collections.singletonList(url));
        return envelope;
    }

    /** The parts of a multipart body by name; the file's bytes under "". */
    static Map<String, byte[]> multipart(Req r) {
        Map<String, byte[]> out = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.headers.getFirst("Content-Type"));
        b.find();
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + b.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                out.put("", bytes);
            } else if (name.find()) {
                out.put(name.group(1), bytes);
            }
        }
        return out;
    }

    /** registchancel.do: the push channel of the caller. */
    private static JSONObject channel(Req r) {
        String channel = String.valueOf(r.def());
        me(r).put("channelid", channel);
        return ok(channel);
    }

    /** getinvinfo.do: the users that default (a userid) invited, a page of them. */
    private static JSONObject invitees(Req r) {
        Store s = Store.get();
        long id = r.defLong();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : s.invitees(id)) {
            JSONObject view = s.userView(u);
            JSONObject row = new JSONObject();
            row.put("child", u.getLong("userid"));
            row.put("childnum", view.getLong("childrens"));
            row.put("username", u.getString("name"));
            row.put("icon", u.getString("icon"));
            row.put("schname", view.getString("schoolname"));
            row.put("gradname", view.getString("gradename"));
            row.put("classname", Store.className(u, view));
            rows.add(row);
        }
        return StandInServer.list(StandInServer.page(rows, r.data().getIntValue("pageindex"),
            r.data().getIntValue("pagesize")), rows.size());
    }

    /** getcoinlog.do: the coin log of default (a userid), newest first, one line each. */
    private static JSONObject coinLog(Req r) {
        Store s = Store.get();
        long id = r.defLong();
        JSONObject u = s.user(id);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<String> lines = new ArrayList<>();
        for (JSONObject log : s.coinLog) {
            if (log.getLongValue("userid") == id) {
                int coin = log.getIntValue("coin");
                lines.add(0, f.format(new Date(log.getLongValue("time"))) + " " + log.getString("reason") + " "
                    + (coin >= 0 ? "+" : "") + coin + " 余额" + log.getIntValue("balance"));
            }
        }
        JSONObject envelope = StandInServer.list(r.page(lines), lines.size());
        envelope.put("defaultData", String.valueOf(u.getIntValue("coins")));
        return envelope;
    }

    /** getcontactusers.do: which of the phone contacts' mobiles (the default list) are registered. */
    private static JSONObject contacts(Req r) {
        Store s = Store.get();
        List<JSONObject> rows = new ArrayList<>();
        for (Object m : (JSONArray) r.def()) {
            JSONObject u = s.userByMobile(String.valueOf(m));
            if (u != null) {
                rows.add(row(s, u));
            }
        }
        return StandInServer.list(rows, rows.size());
    }

    private static JSONObject row(Store s, JSONObject u) {
        JSONObject row = new JSONObject();
        row.put("userid", u.getLong("userid"));
        row.put("mobile", Long.valueOf(u.getString("mobile")));
        row.put("name", u.getString("name"));
        row.put("icon", u.getString("icon"));
        row.put("schoolname", s.userView(u).getString("schoolname"));
        return row;
    }
}
