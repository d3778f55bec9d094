package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.server.StandInServer.Endpoint;
import standin.server.StandInServer.Req;

/**
 * getbaiduconfig.do and the LBS cloud geosearch it points at: local search, nearby search and
 * detail over the book POIs (and the users who reported a position, in the user table). Filters
 * are "field:[a,b]|…" (values enumerated) or "field:min,max" (a range); sortby is
 * "field:-1|field:1"; page_index counts from 0; nearby takes location "lng,lat" and radius in
 * metres and measures real distance.
 */
final class LbsSearch {

    private static final String GEO = StandInServer.BASE + "/geosearch/v3/";

    private LbsSearch() {
    }

    static void register(Map<String, Endpoint> m) {
        m.put("/obvenex/um/getbaiduconfig.do", r -> StandInServer.ok(config()));
    }

    static JSONObject config() {
        JSONObject c = new JSONObject();
        c.put("ak", Store.AK);
        c.put("localquery", GEO + "local");
        c.put("nearbyurl", GEO + "nearby");
        c.put("getpoiurl", GEO + "detail");
        c.put("booktable", table(Store.BOOK_TABLE));
        JSONObject users = table(Store.USER_TABLE);
        users.put("useridfname", "userid");
        users.put("schoolidfname", "schoolid");
        users.put("classidfname", "classid");
        c.put("usertable", users);
        JSONObject teachers = table(Store.TEACHER_TABLE);
        teachers.putAll(users);
        teachers.put("geotable_id", Store.TEACHER_TABLE);
        teachers.put("teachernamefname", "teachername");
        teachers.put("teachertypefname", "teachertype");
        c.put("teachertable", teachers);
        JSONObject insti = table(Store.INSTI_TABLE);
        insti.put("instinamefname", "instiname");
        insti.put("institypefname", "institype");
        c.put("institable", insti);
        return c;
    }

    private static JSONObject table(int id) {
        JSONObject t = new JSONObject();
        t.put("geotable_id", id);
        return t;
    }

    static JSONObject search(Req r) {
        Map<String, String> q = r.query;
        if (!Store.AK.equals(q.get("ak"))) {
            return status(101, "AK参数不存在");
        }
        Integer table = StandInServer.toInt(q.get("geotable_id"));
        if (table == null) {
            return status(2, "参数错误：geotable_id");
        }
        List<JSONObject> rows = rows(table);
        if (r.path.startsWith("/geosearch/v3/detail")) {
            String id = r.path.length() > 21 ? r.path.substring(21) : q.get("id");
            for (JSONObject row : rows) {
                if (row.getString("uid").equals(id)) {
                    JSONObject res = status(0, "成功");
                    res.put("poi", row);
                    res.put("contents", Collections.singletonList(row));
                    res.put("total", 1);
                    res.put("size", 1);
                    return res;
                }
            }
            return status(3, "未找到该poi");
        }
        boolean nearby = r.path.startsWith("/geosearch/v3/nearby");
        double[] centre = null;
        if (nearby) {
            centre = point(q.get("location"));
            if (centre == null) {
                return status(2, "参数错误：location");
            }
        }
        Integer radiusParam = StandInServer.toInt(q.get("radius"));
        int radius = radiusParam == null ? 1000 : radiusParam;
        List<String[]> filters = filters(q.get("filter"));
        String text = q.get("q");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject row : rows) {
            if (!matches(row, filters) || text != null && !text.isEmpty() && !String.valueOf(row.get("title")).contains(text)) {
                continue;
            }
            if (centre != null) {
                double[] at = point(row.get("location"));
                long d = Math.round(distance(centre, at));
                if (d > radius) {
                    continue;
                }
                row.put("distance", d);
            }
            hits.add(row);
        }
        hits.sort(order(q.get("sortby"), nearby));
        int index = Math.max(0, orDefault(q.get("page_index"), 0));
        int size = Math.min(50, Math.max(1, orDefault(q.get("page_size"), 10)));
        List<JSONObject> page = StandInServer.page(hits, index, size);
        JSONObject res = status(0, "成功");
        res.put("total", hits.size());
        res.put("size", page.size());
        res.put("contents", page);
        return res;
    }

    /** Copies of the rows of a geotable; other tables are empty. */
    private static List<JSONObject> rows(int table) {
        Store s = Store.get();
        List<JSONObject> out = new ArrayList<>();
        if (table == Store.BOOK_TABLE) {
            for (JSONObject p : s.pois.values()) {
                out.add(p.clone());
            }
        } else if (table == Store.USER_TABLE) {
            for (JSONObject u : s.users.values()) {
                if (u.containsKey("lng")) {
                    JSONObject row = new JSONObject();
                    Integer school = s.currentSchoolId(u);
                    row.put("uid", u.getLong("userid"));
                    row.put("geotable_id", Store.USER_TABLE);
                    row.put("title", u.getString("name"));
                    row.put("location", new double[] {u.getDoubleValue("lng"), u.getDoubleValue("lat")});
                    row.put("userid", u.getLong("userid"));
                    row.put("name", u.getString("name"));
                    row.put("icon", u.getString("icon"));
                    row.put("sex", u.getIntValue("sex"));
                    row.put("schoolid", school == null ? 0 : school);
                    row.put("gradeid", u.getIntValue("gradeid"));
                    row.put("classid", u.getIntValue("classtid"));
                    out.add(row);
                }
            }
        }
        return out;
    }

    /** Each item as {field, kind, values...}: kind "in" for [a,b], "range" for min,max. */
    private static List<String[]> filters(String filter) {
        List<String[]> out = new ArrayList<>();
        if (filter == null || filter.isEmpty()) {
            return out;
        }
        for (String item : filter.split("\\|")) {
            int colon = item.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String field = item.substring(0, colon);
            String value = item.substring(colon + 1).trim();
            if (value.startsWith("[") && value.endsWith("]")) {
                List<String> f = new ArrayList<>(Arrays.asList(field, "in"));
                f.addAll(Arrays.asList(value.substring(1, value.length() - 1).split(",")));
                out.add(f.toArray(new String[0]));
            } else if (value.contains(",")) {
                String[] ends = value.split(",", 2);
                out.add(new String[] {field, "range", ends[0].trim(), ends[1].trim()});
            } else if (value.isEmpty()) {
                out.add(new String[] {field, "in"});
            } else {
                out.add(new String[] {field, "in", value});
            }
        }
        return out;
    }

    private static boolean matches(JSONObject row, List<String[]> filters) {
        for (String[] f : filters) {
            Object v = row.get(f[0]);
            if (v == null) {
                return false;
            }
            if (f[1].equals("range")) {
                Double x = number(v);
                Double min = f[2].isEmpty() ? Double.valueOf(Double.NEGATIVE_INFINITY) : number(f[2]);
                Double max = f[3].isEmpty() ? Double.valueOf(Double.POSITIVE_INFINITY) : number(f[3]);
                if (x == null || min == null || max == null || x < min || x > max) {
                    return false;
                }
                continue;
            }
            Set<String> wanted = new HashSet<>(Arrays.asList(f).subList(2, f.length));
            boolean any = false;
            for (String w : wanted) {
                Double a = number(v);
                Double b = number(w);
                any |= a != null && b != null ? a.doubleValue() == b.doubleValue()
                    : !w.isEmpty() && v.toString().contains(w);
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    private static Comparator<JSONObject> order(String sortby, boolean nearby) {
        Comparator<JSONObject> c = (a, b) -> 0;
        if (sortby != null && !sortby.isEmpty()) {
            for (String item : sortby.split("\\|")) {
                String[] parts = item.split(":");
                String field = parts[0];
                boolean desc = parts.length > 1 && parts[1].trim().equals("-1");
                Comparator<JSONObject> one = (a, b) -> compare(a.get(field), b.get(field));
                c = c.thenComparing(desc ? one.reversed() : one);
            }
        } else if (nearby) {
            c = (a, b) -> compare(a.get("distance"), b.get("distance"));
        }
        return c;
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        Double x = number(a);
        Double y = number(b);
        return x != null && y != null ? Double.compare(x, y) : a.toString().compareTo(b.toString());
    }

    private static Double number(Object v) {
        try {
            return Double.valueOf(v.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int orDefault(String v, int fallback) {
        Integer i = StandInServer.toInt(v);
        return i == null ? fallback : i;
    }

    /** "lng,lat" or a [lng, lat] array. */
    private static double[] point(Object v) {
        if (v instanceof double[]) {
            return (double[]) v;
        }
        if (v instanceof List) {
            List<?> l = (List<?>) v;
            return new double[] {number(l.get(0)), number(l.get(1))};
        }
        if (v == null) {
            return null;
        }
        String[] parts = v.toString().split(",");
        Double lng = parts.length == 2 ? number(parts[0]) : null;
        Double lat = parts.length == 2 ? number(parts[1]) : null;
        return lng == null || lat == null ? null : new double[] {lng, lat};
    }

    /** Great-circle distance in metres between two [lng, lat] points. */
    static double distance(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[1]);
        double lat2 = Math.toRadians(b[1]);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
            + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static JSONObject status(int code, String message) {
        JSONObject o = new JSONObject();
        o.put("status", code);
        o.put("message", message);
        return o;
    }
}
