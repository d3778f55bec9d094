// Part of the server stand-in (StandInServer), not the real server's code.
package standin.server;

import static standin.server.StandInServer.fail;
import static standin.server.StandInServer.list;
import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.page;
import static standin.server.StandInServer.toInt;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import standin.server.StandInServer.Endpoint;
import standin.server.StandInServer.Req;

/** Cities, zones, schools, grades and classes, the user's place in them, and the weather. */
final class SchoolApi {

    private static final String[] SKY = {"晴", "多云", "阴", "小雨", "晴", "多云", "阵雨"};
    private static final String[] WIND = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
    /** Average day temperature of each month (°C) for a northern city; the south adds 6. */
    private static final int[] MONTH_TEMP = {2, 6, 13, 21, 27, 31, 31, 30, 26, 19, 10, 3};

    private SchoolApi() {
    }

    static void register(Map<String, Endpoint> m) {
        String um = "/obvenex/um/";
        m.put(um + "getcity.do", SchoolApi::city);
        m.put(um + "getzone.do", SchoolApi::zones);
        m.put(um + "lookschbytype.do", SchoolApi::schoolsByType);
        m.put(um + "lookschbyname.do", SchoolApi::schoolsByName);
        m.put(um + "createsch.do", SchoolApi::createSchool);
        m.put(um + "modusersch.do", SchoolApi::setUserSchool);
        m.put(um + "getgradelist.do", SchoolApi::grades);
        m.put(um + "moduserclasst.do", SchoolApi::setUserClass);
        m.put(um + "queryshcoolclass.do", SchoolApi::classes);
        m.put(um + "createclasst.do", SchoolApi::createClass);
        m.put(um + "lookbookclass.do", SchoolApi::bookClasses);
        m.put(um + "getclassusers.do", SchoolApi::classUsers);
        m.put(um + "countuser.do", SchoolApi::countUsers);
        m.put(um + "getweather.do", SchoolApi::weather);
    }

    private static Integer defInt(Req r, String key) {
        Long v = r.defLong();
        return v != null ? Integer.valueOf(v.intValue()) : toInt(r.get(key));
    }

    private static JSONObject city(Req r) {
        JSONObject c = Store.get().cities.get(defInt(r, "cityid"));
        if (c == null) {
            return fail(StandInServer.FAILED, "城市不存在");
        }
        JSONObject v = new JSONObject();
        for (String k : new String[] {"countryid", "cityid", "name", "provinceid", "mapcityid", "dataversion"}) {
            v.put(k, c.get(k));
        }
        return ok(v);
    }

    static JSONObject schoolView(JSONObject s) {
        JSONObject v = new JSONObject();
        for (String k : new String[] {"schoolid", "country", "cityid", "zoneid", "schooltype", "name"}) {
            v.put(k, s.get(k));
        }
        return v;
    }

    /** getzone.do: the city's zones, each with its schools. */
    private static JSONObject zones(Req r) {
        Store s = Store.get();
        Integer cityid = defInt(r, "cityid");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject z : s.zones.values()) {
            if (z.getInteger("cityid").equals(cityid)) {
                JSONObject v = z.clone();
                List<JSONObject> schools = new ArrayList<>();
                for (JSONObject sch : s.schools.values()) {
                    if (sch.getInteger("zoneid").equals(z.getInteger("zoneid"))) {
                        schools.add(schoolView(sch));
                    }
                }
                v.put("schools", schools);
                out.add(v);
            }
        }
        return list(out, out.size());
    }

    /** The type codes the school search sends (1, 2, 6, 8, 16) as the stage kept here (1..5). */
    static Integer stage(Integer type) {
        return type == null ? null : type == 6 ? 3 : type == 8 ? 4 : type == 16 ? 5 : type;
    }

    private static JSONObject schoolsByType(Req r) {
        JSONObject d = r.defMap();
        Integer city = d.getInteger("cityid");
        Integer zone = d.getInteger("zoneid");
        Integer type = stage(d.getInteger("schoolType"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : Store.get().schools.values()) {
            if ((city == null || city <= 0 || s.getInteger("cityid").equals(city))
                && (zone == null || zone <= 0 || s.getInteger("zoneid").equals(zone))
                && (type == null || s.getInteger("schooltype").equals(type))) {
                out.add(schoolView(s));
            }
        }
        return list(r.page(out), out.size());
    }

    private static JSONObject schoolsByName(Req r) {
        String name = r.def().toString().replace("%", "").trim();
        Integer type = stage(toInt(r.data().get("school_type")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : Store.get().schools.values()) {
            if (s.getString("name").contains(name) && (type == null || s.getInteger("schooltype").equals(type))) {
                out.add(schoolView(s));
            }
        }
        return list(r.page(out), out.size());
    }

    /** createsch.do: a new school in the city and zone (the existing one if the name is taken there). */
    private static JSONObject createSchool(Req r) {
        Store s = Store.get();
        JSONObject d = r.defMap();
        JSONObject city = s.cities.get(toInt(d.get("cityid")));
        String name = d.getString("name") == null ? "" : d.getString("name").trim();
        Integer type = stage(toInt(d.get("schooltype")));
        if (city == null || name.isEmpty() || type == null || type < 1 || type > 5) {
            return fail(StandInServer.DATA_ERROR, "学校信息不完整");
        }
        for (JSONObject sch : s.schools.values()) {
            if (sch.getString("name").equals(name) && sch.get("cityid").equals(city.get("cityid"))) {
                return ok(schoolView(sch));
            }
        }
        JSONObject zone = s.zones.get(toInt(d.get("zoneid")));
        if (zone == null || !zone.get("cityid").equals(city.get("cityid"))) {
            for (JSONObject z : s.zones.values()) {
                if (z.get("cityid").equals(city.get("cityid"))) {
                    zone = z;
                    break;
                }
            }
        }
        if (zone == null) {
            return fail(StandInServer.DATA_ERROR, "城市没有区县");
        }
        JSONObject sch = new JSONObject();
        sch.put("schoolid", s.nextSchoolId++);
        sch.put("country", city.getInteger("countryid"));
        sch.put("cityid", city.getInteger("cityid"));
        sch.put("zoneid", zone.getInteger("zoneid"));
        sch.put("schooltype", type);
        sch.put("name", name);
        sch.put("lng", city.getDoubleValue("lng"));
        sch.put("lat", city.getDoubleValue("lat"));
        s.schools.put(sch.getInteger("schoolid"), sch);
        city.put("dataversion", city.getIntValue("dataversion") + 1);
        return ok(schoolView(sch));
    }

    /** modusersch.do: the school of one stage (schIndex 1..5), which becomes the current one. */
    private static JSONObject setUserSchool(Req r) {
        Store s = Store.get();
        JSONObject u = UserApi.me(r);
        JSONObject d = r.defMap();
        int index = d.getIntValue("schIndex");
        Integer schoolid = d.getInteger("schoolid");
        if (!schoolid.equals(s.currentSchoolId(u))) {
            u.remove("nameid");
            u.remove("gradeid");
            u.remove("classtid");
        }
        s.setSchool(u, index, schoolid);
        s.syncPois(u);
        return ok("ok");
    }

    private static JSONObject grades(Req r) {
        Store s = Store.get();
        Integer schoolid = defInt(r, "schoolid");
        JSONObject school = s.schools.get(schoolid);
        List<JSONObject> out = new ArrayList<>();
        for (int nameid : school == null ? new int[0] : Store.gradesOf(school.getIntValue("schooltype"))) {
            JSONObject g = new JSONObject();
            g.put("schoolid", schoolid);
            g.put("gradeid", schoolid * 100 + nameid);
            g.put("nameid", nameid);
            out.add(g);
        }
        return list(out, out.size());
    }

    /** moduserclasst.do: grade (nameid), class number (or named class id) and study number. */
    private static JSONObject setUserClass(Req r) {
        Store s = Store.get();
        JSONObject u = UserApi.me(r);
        JSONObject d = r.defMap();
        int nameid = d.getIntValue("nameid");
        u.put("nameid", nameid);
        u.put("gradeid", s.currentSchoolId(u) * 100 + nameid);
        u.put("classtid", d.getInteger("classno"));
        u.put("studyno", d.getInteger("studyno"));
        s.syncPois(u);
        return ok("ok");
    }

    static JSONObject classView(JSONObject c) {
        JSONObject v = new JSONObject();
        for (String k : new String[] {"classid", "name", "schoolid", "nameid", "gradeid"}) {
            v.put(k, c.get(k));
        }
        return v;
    }

    /** queryshcoolclass.do: the named classes of a school; name "%" lists them all. */
    private static JSONObject classes(Req r) {
        JSONObject d = r.defMap();
        Integer school = d.getInteger("schoolid");
        Integer nameid = d.getInteger("nameid");
        String name = d.getString("name") == null ? "" : d.getString("name").replace("%", "").trim();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : Store.get().classes.values()) {
            if (c.getInteger("schoolid").equals(school) && (nameid == null || c.getInteger("nameid").equals(nameid))
                && c.getString("name").contains(name)) {
                out.add(classView(c));
            }
        }
        return list(r.page(out), out.size());
    }

    /** createclasst.do: a named class; replies its new class id. */
    private static JSONObject createClass(Req r) {
        Store s = Store.get();
        JSONObject d = r.defMap();
        Integer school = toInt(d.get("schoolid"));
        Integer nameid = d.get("nameid") == null ? Integer.valueOf(Store.NAMED_GRADE) : toInt(d.get("nameid"));
        String name = d.getString("name") == null ? "" : d.getString("name").trim();
        if (school == null || !s.schools.containsKey(school) || nameid == null || name.isEmpty()) {
            return fail(StandInServer.DATA_ERROR, "班级信息不完整");
        }
        for (JSONObject c : s.classes.values()) {
            if (c.getInteger("schoolid").equals(school) && c.getInteger("nameid").equals(nameid) && c.getString("name").equals(name)) {
                return fail(StandInServer.CLASS_ADDED, "已经存在该班级");
            }
        }
        JSONObject c = new JSONObject();
        c.put("classid", s.nextClassId++);
        c.put("schoolid", school);
        c.put("nameid", nameid);
        c.put("gradeid", school * 100 + nameid);
        c.put("name", name);
        s.classes.put(c.getInteger("classid"), c);
        return ok(c.getInteger("classid"));
    }

    /** lookbookclass.do: the classes of a school (default) that have books on the shelf. */
    private static JSONObject bookClasses(Req r) {
        Store s = Store.get();
        Integer school = defInt(r, "schoolid");
        Map<Long, JSONObject> found = new TreeMap<>();
        for (JSONObject p : s.pois.values()) {
            int grade = p.getIntValue("gradeid");
            int cls = p.getIntValue("classid");
            if (school != null && p.getIntValue("schoolid") == school && p.getIntValue("state") == 0 && grade > 0 && cls > 0) {
                JSONObject c = new JSONObject();
                c.put("schoolid", school);
                c.put("gradeid", grade);
                c.put("classid", cls);
                c.put("nameid", grade % 100);
                JSONObject named = grade % 100 == Store.NAMED_GRADE ? s.classes.get(cls) : null;
                c.put("name", named != null ? named.getString("name") : Store.gradeName(grade % 100) + cls + "班");
                found.put(grade * 100000L + cls, c);
            }
        }
        List<JSONObject> out = new ArrayList<>(found.values());
        return list(out, out.size());
    }

    /** getclassusers.do: the users of a class; with hasbook only those with books on the shelf. */
    private static JSONObject classUsers(Req r) {
        Store s = Store.get();
        JSONObject d = r.data();
        Integer school = toInt(d.get("schoolid"));
        Integer nameid = toInt(d.get("nameid"));
        Integer cls = toInt(d.get("classid"));
        boolean hasBook = Boolean.TRUE.equals(d.getBoolean("hasbook"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : s.users.values()) {
            if (school != null && school.equals(s.currentSchoolId(u)) && (nameid == null || nameid == u.getIntValue("nameid"))
                && cls != null && cls == u.getIntValue("classtid") && (!hasBook || hasShelfBook(s, u))) {
                out.add(s.userView(u));
            }
        }
        return list(out, out.size());
    }

    private static boolean hasShelfBook(Store s, JSONObject u) {
        for (JSONObject p : s.pois.values()) {
            if (p.getLongValue("userid") == u.getLongValue("userid") && p.getIntValue("state") == 0) {
                return true;
            }
        }
        return false;
    }

    /** countuser.do: how many users the school in data.schoolid (or the city in data.cityid) has. */
    private static JSONObject countUsers(Req r) {
        Store s = Store.get();
        Integer school = toInt(r.data().get("schoolid"));
        Integer city = toInt(r.data().get("cityid"));
        int n = 0;
        for (JSONObject u : s.users.values()) {
            JSONObject at = s.currentSchool(u);
            if (school != null ? school.equals(s.currentSchoolId(u)) : at != null && at.getInteger("cityid").equals(city)) {
                n++;
            }
        }
        return ok(String.valueOf(n));
    }

    /** getweather.do: three days for the city (default = site city id, or bcityid = map city id). */
    private static JSONObject weather(Req r) {
        Store s = Store.get();
        JSONObject city = s.cities.get(toInt(r.def()));
        Integer mapcity = toInt(r.get("bcityid"));
        for (JSONObject c : s.cities.values()) {
            if (city == null && mapcity != null && mapcity.equals(c.getInteger("mapcityid"))) {
                city = c;
            }
        }
        if (city == null) {
            return fail(StandInServer.FAILED, "城市未知");
        }
        Calendar day = Calendar.getInstance();
        JSONObject w = new JSONObject();
        w.put("cityno", city.getString("weatherid"));
        w.put("engName", city.getString("engname"));
        w.put("chiName", city.getString("name"));
        w.put("pCityEngName", city.getString("engname"));
        w.put("pCityChiName", city.getString("name"));
        w.put("provinceEngName", city.getString("engname"));
        w.put("provinceChiName", city.getString("provincename"));
        w.put("longitude", city.getString("lng"));
        w.put("latitude", city.getString("lat"));
        w.put("altitude", city.getString("altitude"));
        w.put("pubTime", new SimpleDateFormat("yyyyMMddHHmm").format(new Date()));
        List<JSONObject> days = new ArrayList<>();
        int south = city.getDoubleValue("lat") < 35 ? 6 : 0;
        for (int i = 0; i < 3; i++) {
            int seed = Math.abs(city.getIntValue("cityid") * 31 + day.get(Calendar.DAY_OF_YEAR) * 7);
            int temp = MONTH_TEMP[day.get(Calendar.MONTH)] + south + seed % 5 - 2;
            JSONObject d = new JSONObject();
            d.put("dayinfo", SKY[seed % SKY.length]);
            d.put("nightinfo", SKY[(seed / 3) % SKY.length]);
            d.put("suninfo", "06:" + (10 + seed % 40) + "|18:" + (10 + seed % 45));
            d.put("daytemp", String.valueOf(temp));
            d.put("nighttemp", String.valueOf(temp - 8));
            d.put("daywinddirec", WIND[seed % WIND.length]);
            d.put("nightwinddirec", WIND[(seed / 2) % WIND.length]);
            d.put("daywindpower", (1 + seed % 3) + "-" + (2 + seed % 3) + "级");
            d.put("nightwindpower", "微风");
            d.put("dayinfoimg", String.format("%02d", seed % SKY.length));
            d.put("nightinfoimg", String.format("%02d", (seed / 3) % SKY.length));
            days.add(d);
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        w.put("daysinfo", days);
        int today = Integer.parseInt(days.get(0).getString("daytemp"));
        JSONObject dress = new JSONObject();
        dress.put("type", 3);
        dress.put("name", "穿衣指数");
        dress.put("level", today >= 26 ? "炎热" : today >= 18 ? "舒适" : today >= 8 ? "较冷" : "寒冷");
        dress.put("description", today >= 26 ? "建议穿短袖短裤" : today >= 18 ? "建议穿长袖衬衫或薄外套"
            : today >= 8 ? "建议穿毛衣和外套" : "建议穿棉衣或羽绒服");
        List<JSONObject> index = new ArrayList<>();
        index.add(dress);
        w.put("weatherIndex", index);
        return ok(w);
    }
}
