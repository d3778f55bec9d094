// Part of the server stand-in (StandInServer), not the real server's code.
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer.Endpoint;
import standin.server.StandInServer.Req;

/**
 * getbaiduconfig.do and the LBS cloud geosearch it points at: local search, nearby search and
 * detail over the book POIs. Filters are "field:[a,b]|…" (values enumerated); sortby is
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
        c.put("ak", "standin-ak");
        c.put("localquery", GEO + "local");
        c.put("nearbyurl", GEO + "nearby");
        c.put("getpoiurl", GEO + "detail");
        JSONObject books = new JSONObject();
        books.put("geotable_id", Store.BOOK_TABLE);
        c.put("booktable", books);
        return c;
    }

    static JSONObject search(Req r) {
        Map<String, String> q = r.query;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : Store.get().pois.values()) {
            rows.add(p.clone());
        }
        if (r.path.startsWith("/geosearch/v3/detail")) {
            for (JSONObject row : rows) {
                if (row.getString("uid").equals(q.get("id"))) {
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
        double[] centre = null;
        if (r.path.startsWith("/geosearch/v3/nearby")) {
            String[] at = q.get("location").split(",");
            centre = new double[] {Double.parseDouble(at[0]), Double.parseDouble(at[1])};
        }
        List<String[]> filters = filters(q.get("filter"));
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject row : rows) {
            if (!matches(row, filters)) {
                continue;
            }
            if (centre != null) {
                long d = Math.round(distance(centre, (double[]) row.get("location")));
                if (d > Integer.parseInt(q.get("radius"))) {
                    continue;
                }
                row.put("distance", d);
            }
            hits.add(row);
        }
        if (q.get("sortby") != null) {
            hits.sort(order(q.get("sortby")));
        }
        List<JSONObject> page = StandInServer.page(hits, Integer.parseInt(q.getOrDefault("page_index", "0")),
            Integer.parseInt(q.getOrDefault("page_size", "10")));
        JSONObject res = status(0, "成功");
        res.put("total", hits.size());
        res.put("size", page.size());
        res.put("contents", page);
        return res;
    }

    /** Each item as {field, values...}. */
    private static List<String[]> filters(String filter) {
        List<String[]> out = new ArrayList<>();
        for (String item : filter.split("\\|")) {
            int colon = item.indexOf(':');
            out.add((item.substring(0, colon) + "," + item.substring(colon + 1).replace("[", "").replace("]", "")).split(","));
        }
        return out;
    }

    private static boolean matches(JSONObject row, List<String[]> filters) {
        for (String[] f : filters) {
            Object v = row.get(f[0]);
            boolean any = false;
            for (int i = 1; i < f.length && v != null; i++) {
                any |= number(v).equals(number(f[i]));
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    private static Comparator<JSONObject> order(String sortby) {
        Comparator<JSONObject> c = (a, b) -> 0;
        for (String item : sortby.split("\\|")) {
            String[] parts = item.split(":");
            Comparator<JSONObject> one = (a, b) -> Double.compare(number(a.get(parts[0])), number(b.get(parts[0])));
            c = c.thenComparing(parts.length > 1 && parts[1].trim().equals("-1") ? one.reversed() : one);
        }
        return c;
    }

    private static Double number(Object v) {
        return Double.valueOf(v.toString());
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
        JSONObject envelope = new JSONObject();
        envelope.put("status", code);
        envelope.put("message", message);
        return envelope;
    }
}
