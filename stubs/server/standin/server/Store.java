package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's in-memory data: cities, zones, schools, named classes, users, book POIs,
 * borrowing trades, coin logs and the codes it handed out. Seeded from seed.json; every access
 * happens under StandInServer.LOCK.
 */
final class Store {

    static final int BOOK_TABLE = 1001;
    static final int NEW_USER_COINS = 20;
    static final int INVITER_COINS = 10;
    static final int INVITEE_COINS = 5;
    static final int ADD_BOOK_COINS = 1;
    static final int BORROW_COINS = 2;
    static final int START_CREDIT = 100;
    /** Grade code used for classes that carry their own name (universities). */
    static final int NAMED_GRADE = 41;
    static final String[] SCHOOL_KEYS = {"", "primarySchid", "juniorSchid", "seniorSchid", "university", "kindergardenSchid"};
    private static final String[] USER_KEYS = {"userid", "mobile", "name", "icon", "sex", "pwd", "channelid",
        "regeditdate", "schIndex", "primarySchid", "juniorSchid", "seniorSchid", "university", "kindergardenSchid",
        "nameid", "gradeid", "classtid", "studyno", "bookcredit"};

    private static Store current;

    final Map<Integer, JSONObject> cities = new LinkedHashMap<>();
    final Map<Integer, JSONObject> zones = new LinkedHashMap<>();
    final Map<Integer, JSONObject> schools = new LinkedHashMap<>();
    final Map<Integer, JSONObject> classes = new LinkedHashMap<>();
    final Map<Long, JSONObject> users = new LinkedHashMap<>();
    final Map<Long, JSONObject> pois = new LinkedHashMap<>();
    final Map<Long, JSONObject> bookInfo = new HashMap<>();
    final Map<Long, JSONObject> trades = new LinkedHashMap<>();
    final Map<Long, JSONObject> tradeBySeq = new HashMap<>();
    final List<JSONObject> coinLog = new ArrayList<>();
    final Map<String, String> verifyCodes = new HashMap<>();
    final Map<String, byte[]> icons = new HashMap<>();
    int appVersionCode = 1;
    String appVersionName = "1.0";
    long nextUserId = 1001;
    long nextUid = 3000000001L;
    long nextSeq = 1;
    int nextSchoolId = 1001;
    int nextClassId = 1;
    int iconCount;

    private long lastTime;

    static Store get() {
        if (current == null) {
            current = new Store();
        }
        return current;
    }

    static void reset() {
        current = new Store();
    }

    private Store() {
        JSONObject seed = JSON.parseObject(readData("seed.json"));
        for (JSONObject c : seed.getJSONArray("cities").toJavaList(JSONObject.class)) {
            cities.put(c.getInteger("cityid"), c);
        }
        for (JSONObject z : seed.getJSONArray("zones").toJavaList(JSONObject.class)) {
            zones.put(z.getInteger("zoneid"), z);
        }
        for (JSONObject s : seed.getJSONArray("schools").toJavaList(JSONObject.class)) {
            s.put("cityid", zones.get(s.getInteger("zoneid")).getInteger("cityid"));
            s.put("country", 1);
            schools.put(s.getInteger("schoolid"), s);
        }
        long base = now();
        for (JSONObject seedUser : seed.getJSONArray("users").toJavaList(JSONObject.class)) {
            JSONObject u = newUser(seedUser.getString("mobile"), seedUser.getString("regeditdate"));
            Integer school = seedUser.getInteger("schoolid");
            seedUser.remove("schoolid");
            u.putAll(seedUser);
            if (school != null) {
                setSchool(u, u.getIntValue("schIndex"), school);
                u.put("gradeid", school * 100 + u.getIntValue("nameid"));
            }
        }
        JSONArray seedBooks = seed.getJSONArray("books");
        for (int i = 0; i < seedBooks.size(); i++) {
            JSONObject b = seedBooks.getJSONObject(i);
            JSONObject info = Catalogue.info(b.getString("isbn"));
            addPoi(users.get(b.getLong("userid")), info, base - (seedBooks.size() - i) * 3600_000L);
        }
    }

    /** Milliseconds now, strictly increasing, so that creation times never tie. */
    long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    static String readData(String name) {
        try {
            return Files.readString(Path.of("stubs/server", name));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ----- users

    JSONObject newUser(String mobile, String regeditdate) {
        long id = nextUserId++;
        JSONObject u = new JSONObject();
        u.put("userid", id);
        u.put("mobile", mobile);
        u.put("name", "");
        u.put("sex", 0);
        u.put("regeditdate", regeditdate != null ? regeditdate : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        u.put("bookcredit", START_CREDIT);
        u.put("coins", 0);
        u.put("toaken", hash("standin-" + id + "-" + mobile).substring(0, 32));
        u.put("invitecode", String.format("%06d", (id * 7919 + 123457) % 1000000));
        u.put("icon", StandInServer.BASE + Pages.DEFAULT_ICON);
        users.put(id, u);
        coin(u, NEW_USER_COINS, "新用户注册奖励");
        return u;
    }

    JSONObject user(Long id) {
        return id == null ? null : users.get(id);
    }

    JSONObject userByMobile(String mobile) {
        for (JSONObject u : users.values()) {
            if (u.getString("mobile").equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    JSONObject userByToken(String toaken) {
        for (JSONObject u : users.values()) {
            if (u.getString("toaken").equals(toaken)) {
                return u;
            }
        }
        return null;
    }

    JSONObject userByInviteCode(String code) {
        for (JSONObject u : users.values()) {
            if (u.getString("invitecode").equals(code)) {
                return u;
            }
        }
        return null;
    }

    List<JSONObject> invitees(long userid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : users.values()) {
            if (u.getLongValue("inviterid") == userid) {
                out.add(u);
            }
        }
        return out;
    }

    Integer currentSchoolId(JSONObject u) {
        int index = u.getIntValue("schIndex");
        return index >= 1 && index <= 5 ? u.getInteger(SCHOOL_KEYS[index]) : null;
    }

    JSONObject currentSchool(JSONObject u) {
        Integer id = currentSchoolId(u);
        return id == null ? null : schools.get(id);
    }

    void setSchool(JSONObject u, int index, int schoolid) {
        u.put("schIndex", index);
        u.put(SCHOOL_KEYS[index], schoolid);
    }

    void coin(JSONObject u, int delta, String reason) {
        int balance = u.getIntValue("coins") + delta;
        u.put("coins", balance);
        JSONObject log = new JSONObject();
        log.put("userid", u.getLong("userid"));
        log.put("time", now());
        log.put("coin", delta);
        log.put("reason", reason);
        log.put("balance", balance);
        coinLog.add(log);
    }

    /** The user as the app's ClientInfoBack reads it; nulls stay out. */
    JSONObject userView(JSONObject u) {
        JSONObject v = new JSONObject();
        for (String k : USER_KEYS) {
            if (u.get(k) != null) {
                v.put(k, u.get(k));
            }
        }
        JSONObject school = currentSchool(u);
        if (school != null) {
            JSONObject zone = zones.get(school.getInteger("zoneid"));
            JSONObject city = cities.get(school.getInteger("cityid"));
            v.put("schoolname", school.getString("name"));
            v.put("zoneid", zone.getInteger("zoneid"));
            v.put("zonename", zone.getString("name"));
            v.put("cityid", city.getInteger("cityid"));
            v.put("cityname", city.getString("name"));
            v.put("provinceid", city.getInteger("provinceid"));
            v.put("provincename", city.getString("provincename"));
            v.put("countryid", city.getInteger("countryid"));
        }
        int nameid = u.getIntValue("nameid");
        if (nameid > 0) {
            v.put("gradename", gradeName(nameid));
        }
        JSONObject named = nameid == NAMED_GRADE ? classes.get(u.getInteger("classtid")) : null;
        if (named != null) {
            v.put("classname", named.getString("name"));
        }
        v.put("childrens", (long) invitees(u.getLongValue("userid")).size());
        return v;
    }

    /** A class name for lists: the named class's, else the class number and 班 (null without a class). */
    static String className(JSONObject u, JSONObject view) {
        return view.get("classname") != null ? view.getString("classname")
            : u.getIntValue("classtid") > 0 ? u.getIntValue("classtid") + "班" : null;
    }

    /** The user's additional data as the app's ClientAditionInfo reads it. */
    JSONObject additionView(JSONObject u) {
        JSONObject v = new JSONObject();
        v.put("userid", u.getLong("userid"));
        double[] at = location(u);
        v.put("longitude", at[0]);
        v.put("latitude", at[1]);
        v.put("openreport", true);
        v.put("address1", "");
        v.put("address2", "");
        v.put("address3", "");
        v.put("scoretime", "0:0");
        JSONObject extra = u.getJSONObject("addition");
        if (extra != null) {
            v.putAll(extra);
        }
        v.put("bookcredit", String.valueOf(u.getIntValue("bookcredit")));
        v.put("goldcoin", u.getIntValue("coins"));
        v.put("inviterid", u.getLong("inviterid"));
        return v;
    }

    /** Where the user is: the last reported fix, else the school, else the city centre. */
    double[] location(JSONObject u) {
        if (u.getDoubleValue("lng") != 0 || u.getDoubleValue("lat") != 0) {
            return new double[] {u.getDoubleValue("lng"), u.getDoubleValue("lat")};
        }
        JSONObject school = currentSchool(u);
        if (school != null) {
            return new double[] {school.getDoubleValue("lng"), school.getDoubleValue("lat")};
        }
        JSONObject city = cities.values().iterator().next();
        return new double[] {city.getDoubleValue("lng"), city.getDoubleValue("lat")};
    }

    void setLocation(JSONObject u, Object lng, Object lat) {
        try {
            double x = Double.parseDouble(String.valueOf(lng));
            double y = Double.parseDouble(String.valueOf(lat));
            if (x != 0 || y != 0) {
                u.put("lng", x);
                u.put("lat", y);
            }
        } catch (NumberFormatException e) {
            // no usable position sent
        }
    }

    static String gradeName(int nameid) {
        String[] primary = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};
        String[] middle = {"一年级", "二年级", "三年级"};
        String[] kinder = {"托儿班", "小班", "中班", "大班", "学前班"};
        int n = nameid % 10 - 1;
        switch (nameid / 10) {
            case 1:
                return n >= 0 && n < 6 ? primary[n] : String.valueOf(nameid);
            case 2:
                return n >= 0 && n < 3 ? "初中" + middle[n] : String.valueOf(nameid);
            case 3:
                return n >= 0 && n < 3 ? "高中" + middle[n] : String.valueOf(nameid);
            case 4:
                return "大学";
            case 5:
                return n >= 0 && n < 5 ? kinder[n] : String.valueOf(nameid);
            default:
                return String.valueOf(nameid);
        }
    }

    /** Grade codes a school of this type offers (SchoolDataService's SCH_TYPE_*). */
    static int[] gradesOf(int schooltype) {
        switch (schooltype) {
            case 1:
                return new int[] {11, 12, 13, 14, 15, 16};
            case 2:
                return new int[] {21, 22, 23};
            case 3:
                return new int[] {31, 32, 33};
            case 4:
                return new int[] {NAMED_GRADE};
            case 5:
                return new int[] {51, 52, 53, 54, 55};
            default:
                return new int[0];
        }
    }

    // ----- book POIs

    /** A new POI of the book table for this owner and book, on the shelf. */
    JSONObject addPoi(JSONObject owner, JSONObject info, long created) {
        long isbn = info.getLongValue("isbn");
        bookInfo.putIfAbsent(isbn, info);
        JSONObject p = new JSONObject();
        p.put("uid", nextUid++);
        p.put("geotable_id", BOOK_TABLE);
        p.put("isbn", isbn);
        p.put("bookname", info.getString("title"));
        p.put("title", info.getString("title"));
        p.put("auths", info.getString("author"));
        JSONObject image = new JSONObject();
        image.put("big", info.getString("image"));
        p.put("largemage", image);
        p.put("mediumimage", image);
        p.put("smallimage", image);
        p.put("state", 0);
        p.put("period", 0);
        p.put("bookcreate", created);
        p.put("create_time", created / 1000);
        place(p, owner);
        pois.put(p.getLong("uid"), p);
        return p;
    }

    /** Copies the owner's name, school, class and position onto a POI. */
    void place(JSONObject p, JSONObject owner) {
        p.put("userid", owner.getLong("userid"));
        p.put("username", owner.getString("name"));
        Integer school = currentSchoolId(owner);
        p.put("schoolid", school == null ? 0 : school);
        p.put("gradeid", owner.getIntValue("gradeid"));
        p.put("classid", owner.getIntValue("classtid"));
        double[] at = location(owner);
        p.put("location", new double[] {at[0], at[1]});
    }

    /** After a user changes name, school or class, their POIs follow. */
    void syncPois(JSONObject u) {
        long id = u.getLongValue("userid");
        for (JSONObject p : pois.values()) {
            if (p.getLongValue("userid") == id) {
                place(p, u);
            }
            if (p.getLongValue("targetuserid") == id) {
                p.put("targetusername", u.getString("name"));
            }
        }
    }

    /** The user's copy of a book (with own, not a borrowed one), or null. */
    JSONObject poi(long userid, long isbn, boolean own) {
        for (JSONObject p : pois.values()) {
            if (p.getLongValue("userid") == userid && p.getLongValue("isbn") == isbn && !(own && p.getIntValue("state") == 3)) {
                return p;
            }
        }
        return null;
    }

    static String hash(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
