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

    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final Random RANDOM = new Random();
    private static final String[] PROFILE_KEYS = {"name", "sex", "pwd", "icon", "channelid"};
    /** The additional data updateAditionInfo sends through moduser.do; getuseradd.do returns it. */
    private static final String[] ADDITION_KEYS = {"openreport", "address1", "address2", "address3", "scoretime"};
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
        m.put(um + "getuser.do", UserApi::getUser);
        m.put(um + "getuseradd.do", UserApi::getAddition);
        m.put(um + "moduser.do", UserApi::modify);
        m.put(um + "modicon.do", UserApi::uploadIcon);
        m.put(um + "registchancel.do", UserApi::channel);
        m.put(um + "getinvinfo.do", UserApi::invitees);
        m.put(um + "getcoinlog.do", UserApi::coinLog);
        m.put(um + "getcontactusers.do", UserApi::contacts);
    }

    /** The caller: by token, else by the userid in the default map, else by a numeric default. */
    static JSONObject me(Req r) {
        Store s = Store.get();
        JSONObject u = r.toaken() == null ? null : s.userByToken(r.toaken());
        if (u == null) {
            u = s.user(r.defMap().getLong("userid"));
        }
        if (u == null) {
            u = s.user(r.defLong());
        }
        return u;
    }

    static JSONObject userReply(JSONObject u, JSONObject view, boolean withToken) {
        JSONObject o = ok(view);
        o.put("data", Collections.singletonList(view));
        if (withToken) {
            o.put("toaken", u.getString("toaken"));
        }
        return o;
    }

    private static JSONObject verifyCode(Req r) {
        String mobile = String.valueOf(r.def() instanceof JSONObject ? r.str("mobile") : r.def());
        if (!MOBILE.matcher(mobile).matches()) {
            return fail(StandInServer.DATA_ERROR, "手机号格式错误");
        }
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        Store.get().verifyCodes.put(mobile, code);
        return ok(code);
    }

    /** trylogin.do and adduser.do: find or create the user by mobile; adduser also takes an invite code. */
    private static JSONObject signIn(Req r, boolean add) {
        Store s = Store.get();
        JSONObject d = r.defMap();
        String mobile = String.valueOf(d.get("mobile"));
        if (!MOBILE.matcher(mobile).matches()) {
            return fail(StandInServer.DATA_ERROR, "手机号格式错误");
        }
        JSONObject u = s.userByMobile(mobile);
        boolean created = u == null;
        if (created) {
            u = s.newUser(mobile, null);
        }
        s.setLocation(u, d.get("longitude"), d.get("latitude"));
        String code = add ? r.data().getString("invitecode") : null;
        if (code != null && !code.trim().isEmpty()) {
            JSONObject error = applyInvite(s, u, code.trim());
            if (error != null) {
                return error;
            }
        }
        JSONObject view = s.userView(u);
        view.put("newuser", created);
        return userReply(u, view, true);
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
        String code = r.def() instanceof JSONObject || r.def() == null ? r.str("invitecode") : r.def().toString();
        if (code == null || !code.trim().matches("\\d{6}")) {
            return fail(CHECK_BADFORMAT, "邀请码格式错误");
        }
        JSONObject inviter = s.userByInviteCode(code.trim());
        if (inviter == null || inviter == (r.toaken() == null ? null : s.userByToken(r.toaken()))) {
            return fail(CHECK_NOTEXIST, "邀请码不存在");
        }
        return ok(inviter.getString("name"));
    }

    private static JSONObject inviteCode(Req r) {
        JSONObject u = me(r);
        return u == null ? fail(StandInServer.USER_NOTFOUND, "用户不存在") : ok(u.getString("invitecode"));
    }

    private static JSONObject getUser(Req r) {
        Store s = Store.get();
        JSONObject u = s.user(r.num("userid"));
        if (u == null) {
            u = me(r);
        }
        if (u == null) {
            return fail(StandInServer.USER_NOTFOUND, "用户不存在");
        }
        return userReply(u, s.userView(u), u.getString("toaken").equals(r.toaken()));
    }

    private static JSONObject getAddition(Req r) {
        Store s = Store.get();
        JSONObject u = s.user(r.num("userid"));
        if (u == null) {
            u = me(r);
        }
        if (u == null) {
            return fail(StandInServer.USER_NOTFOUND, "用户不存在");
        }
        JSONObject view = s.additionView(u);
        JSONObject o = ok(view);
        o.put("data", Collections.singletonList(view));
        return o;
    }

    /** moduser.do: name, sex, pwd, icon, channelid, mobile and the additional data of the user in default.userid. */
    private static JSONObject modify(Req r) {
        Store s = Store.get();
        JSONObject u = me(r);
        if (u == null) {
            return fail(StandInServer.USER_NOTFOUND, "用户不存在");
        }
        JSONObject d = r.defMap();
        String mobile = d.getString("mobile");
        if (mobile != null && !mobile.equals(u.getString("mobile"))) {
            if (!MOBILE.matcher(mobile).matches()) {
                return fail(StandInServer.DATA_ERROR, "手机号格式错误");
            }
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
                extra.put(k, k.equals("openreport") ? Boolean.valueOf(d.getString(k)) : d.getString(k));
            }
        }
        u.put("addition", extra);
        s.syncPois(u);
        JSONObject o = ok();
        o.put("data", Collections.singletonList(s.userView(u)));
        return o;
    }

    /** modicon.do: a multipart upload (toaken, name and the image file); the icon is then served. */
    private static JSONObject uploadIcon(Req r) {
        Store s = Store.get();
        Map<String, byte[]> parts = multipart(r);
        byte[] token = parts.get("toaken");
        JSONObject u = token == null ? null : s.userByToken(new String(token, StandardCharsets.UTF_8).trim());
        byte[] image = parts.get("");
        if (u == null) {
            return fail(StandInServer.USER_NOTFOUND, "用户不存在");
        }
        if (image == null || image.length == 0) {
            return fail(StandInServer.DATA_ERROR, "没有收到图片");
        }
        String name = "u" + u.getLong("userid") + "_" + (++s.iconCount) + (new String(parts.get(".ext"), StandardCharsets.UTF_8));
        s.icons.put(name, image);
        String url = StandInServer.BASE + "/obvenex/icons/" + name;
        u.put("icon", url);
        JSONObject o = ok(url);
        o.put("data", Collections.singletonList(url));
        return o;
    }

    /** The parts of a multipart body by name; the file's bytes under "" and its extension under ".ext". */
    static Map<String, byte[]> multipart(Req r) {
        Map<String, byte[]> out = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(r.headers.getFirst("Content-Type")));
        if (!b.find()) {
            return out;
        }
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
                String f = file.group(1).toLowerCase();
                out.put("", bytes);
                out.put(".ext", (f.endsWith(".png") ? ".png" : ".jpg").getBytes(StandardCharsets.UTF_8));
            } else if (name.find()) {
                out.put(name.group(1), bytes);
            }
        }
        return out;
    }

    /** registchancel.do: the push channel of the caller. */
    private static JSONObject channel(Req r) {
        JSONObject u = me(r);
        String channel = r.def() instanceof String ? (String) r.def() : r.str("channelid");
        if (u == null) {
            return fail(StandInServer.USER_NOTFOUND, "用户不存在");
        }
        if (channel == null || channel.isEmpty()) {
            return fail(StandInServer.DATA_ERROR, "缺少channelid");
        }
        u.put("channelid", channel);
        return ok(channel);
    }

    /** getinvinfo.do: the users that default (a userid) invited, a page of them. */
    private static JSONObject invitees(Req r) {
        Store s = Store.get();
        Long id = r.defLong() != null ? r.defLong() : me(r) == null ? null : me(r).getLong("userid");
        if (s.user(id) == null) {
            return fail(StandInServer.USER_NOTFOUND, "用户不存在");
        }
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
            row.put("classname", view.get("classname") != null ? view.getString("classname")
                : u.getIntValue("classtid") > 0 ? u.getIntValue("classtid") + "班" : null);
            rows.add(row);
        }
        Integer index = StandInServer.toInt(r.data().get("pageindex"));
        Integer size = StandInServer.toInt(r.data().get("pagesize"));
        int i = index != null ? index : r.pageIndex();
        int n = size != null && size > 0 ? size : r.pageSize(20);
        return StandInServer.list(StandInServer.page(rows, i, n), rows.size());
    }

    /** getcoinlog.do: the coin log of default (a userid), newest first, one line each. */
    private static JSONObject coinLog(Req r) {
        Store s = Store.get();
        Long id = r.defLong() != null ? r.defLong() : me(r) == null ? null : me(r).getLong("userid");
        JSONObject u = s.user(id);
        if (u == null) {
            return fail(StandInServer.USER_NOTFOUND, "用户不存在");
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<String> lines = new ArrayList<>();
        for (JSONObject log : s.coinLog) {
            if (log.getLongValue("userid") == id) {
                int coin = log.getIntValue("coin");
                lines.add(0, f.format(new Date(log.getLongValue("time"))) + " " + log.getString("reason") + " "
                    + (coin >= 0 ? "+" : "") + coin + " 余额" + log.getIntValue("balance"));
            }
        }
        Integer index = StandInServer.toInt(r.data().get("pageindex"));
        Integer size = StandInServer.toInt(r.data().get("pagesize"));
        JSONObject o = StandInServer.list(StandInServer.page(lines, index != null ? index : r.pageIndex(),
            size != null && size > 0 ? size : r.pageSize(100)), lines.size());
        o.put("defaultData", String.valueOf(u.getIntValue("coins")));
        return o;
    }

    /**
     * getcontactusers.do: which of the phone contacts sent are registered. The mobiles come as
     * the default (an array or a comma-separated string) or as data.mobiles.
     */
    private static JSONObject contacts(Req r) {
        Store s = Store.get();
        Object given = r.def() instanceof JSONObject ? r.defMap().get("mobiles") : r.def();
        if (given == null) {
            given = r.data().get("mobiles");
        }
        List<String> mobiles = new ArrayList<>();
        if (given instanceof JSONArray) {
            for (Object m : (JSONArray) given) {
                mobiles.add(String.valueOf(m));
            }
        } else if (given != null) {
            Collections.addAll(mobiles, given.toString().split("[,;\\s]+"));
        }
        List<JSONObject> rows = new ArrayList<>();
        for (String m : mobiles) {
            String digits = m.replaceAll("\\D", "");
            if (digits.length() > 11 && digits.startsWith("86")) {
                digits = digits.substring(digits.length() - 11);
            }
            JSONObject u = s.userByMobile(digits);
            if (u != null && !rows.contains(row(s, u))) {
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
