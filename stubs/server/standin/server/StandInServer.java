package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for every server the app talks to, doing the real work on in-memory data:
 * the app's own server (every /obvenex/um/*.do call, the update file /obvenex/data/bookver.json,
 * the apk, the /obvenex/washare pages, uploaded icons and book covers), the Baidu LBS cloud geosearch that the
 * config reply points at (local, nearby and detail search), the Dangdang search page and the
 * Douban book API.
 *
 * Listeners: 127.0.0.1:18080 for the app's server and the LBS paths; 127.0.0.1:80 (HTTP) and
 * 127.0.0.1:443 (HTTPS) for search.dangdang.com and api.douban.com, which reach this machine
 * through stubs/hosts given to the JVM as -Djdk.net.hosts.file. The HTTPS key is loaded from the
 * keystore named by the system property standin.keystore (default target/standin-keystore.jks,
 * password "changeit"); the client JVM trusts it through -Djavax.net.ssl.trustStore.
 * Data files (seed.json, catalogue.json) are read from stubs/server under the working directory.
 */
public final class StandInServer {

    public static final int PORT = 18080;
    public static final String BASE = "http://127.0.0.1:" + PORT;

    /** Error codes of the app's util.ErrorCode. */
    static final int OK = 0;
    static final int FAILED = 1;
    static final int USER_EXIST = 10;
    static final int INVITE_NOTFOUND = 12;
    static final int USER_NOTFOUND = 14;
    static final int INVITE_ONLYONE = 15;
    static final int STATUS = 111;
    static final int CLASS_ADDED = 310;
    static final int DATA_ERROR = 1002;

    /** Every handler runs under this lock, so the store needs no other synchronisation. */
    static final Object LOCK = new Object();

    private static final Map<String, Endpoint> ENDPOINTS = new HashMap<>();
    private static final List<HttpServer> SERVERS = new ArrayList<>();
    private static final Map<String, Integer> CALLS = new HashMap<>();
    private static boolean started;

    static {
        UserApi.register(ENDPOINTS);
        SchoolApi.register(ENDPOINTS);
        BookApi.register(ENDPOINTS);
        LbsSearch.register(ENDPOINTS);
    }

    private StandInServer() {
    }

    /** One app-server call: the request envelope in, the reply envelope out. */
    interface Endpoint {
        JSONObject handle(Req r);
    }

    /**
     * Opens the listeners once per JVM; later calls do nothing. The listener threads are daemons,
     * so a test JVM is never kept alive by them.
     */
    public static synchronized void start() {
        if (started) {
            return;
        }
        IOException[] failure = new IOException[1];
        Thread opener = new Thread(() -> {
            try {
                open();
            } catch (IOException e) {
                failure[0] = e;
            }
        }, "standin-open");
        opener.setDaemon(true);
        opener.start();
        try {
            opener.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) {
            throw new IllegalStateException("stand-in server could not start", failure[0]);
        }
        synchronized (LOCK) {
            Store.get();
        }
        started = true;
    }

    /** Drops every change and reloads the seed data. */
    public static void reset() {
        synchronized (LOCK) {
            Store.reset();
            CALLS.clear();
        }
    }

    /** How many times a path of the app's server was called since the last reset. */
    public static int calls(String path) {
        synchronized (LOCK) {
            return CALLS.getOrDefault(path, 0);
        }
    }

    /** The version that /obvenex/data/bookver.json reports. */
    public static void setAppVersion(int code, String name) {
        synchronized (LOCK) {
            Store.get().appVersionCode = code;
            Store.get().appVersionName = name;
        }
    }

    /** The last code getvicode.do made for a mobile, or null. */
    public static String lastVerifyCode(String mobile) {
        synchronized (LOCK) {
            return Store.get().verifyCodes.get(mobile);
        }
    }

    /** The token of the user with this mobile, or null. */
    public static String tokenOf(String mobile) {
        synchronized (LOCK) {
            JSONObject u = Store.get().userByMobile(mobile);
            return u == null ? null : u.getString("toaken");
        }
    }

    /** A copy of the stored user with this mobile (userid, toaken, invitecode, inviterid...), or null. */
    public static JSONObject userOf(String mobile) {
        synchronized (LOCK) {
            JSONObject u = Store.get().userByMobile(mobile);
            return u == null ? null : (JSONObject) u.clone();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in server on " + BASE + " (and ports 80, 443)");
        new CountDownLatch(1).await();
    }

    private static void open() throws IOException {
        InetAddress local = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        HttpServer main = HttpServer.create(new InetSocketAddress(local, PORT), 64);
        main.createContext("/", ex -> serve(ex, false));
        launch(main);
        try {
            HttpServer plain = HttpServer.create(new InetSocketAddress(local, 80), 64);
            plain.createContext("/", ex -> serve(ex, true));
            launch(plain);
        } catch (IOException e) {
            System.err.println("stand-in: port 80 not opened: " + e);
        }
        SSLContext ssl = sslContext();
        if (ssl == null) {
            return;
        }
        try {
            HttpsServer secure = HttpsServer.create(new InetSocketAddress(local, 443), 64);
            secure.setHttpsConfigurator(new HttpsConfigurator(ssl));
            secure.createContext("/", ex -> serve(ex, true));
            launch(secure);
        } catch (IOException e) {
            System.err.println("stand-in: port 443 not opened: " + e);
        }
    }

    private static void launch(HttpServer server) {
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "standin-http");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        SERVERS.add(server);
    }

    private static SSLContext sslContext() {
        File file = new File(System.getProperty("standin.keystore", "target/standin-keystore.jks"));
        if (!file.isFile()) {
            System.err.println("stand-in: no keystore at " + file + ", port 443 not opened");
            return null;
        }
        char[] pass = "changeit".toCharArray();
        try (InputStream in = new FileInputStream(file)) {
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            ks.load(in, pass);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            // Sets the JDK's TLS up now: once Robolectric puts Conscrypt first, its EC parameters
            // would break that setup and every handshake on port 443.
            ctx.createSSLEngine();
            return ctx;
        } catch (Exception e) {
            System.err.println("stand-in: keystore " + file + " unusable: " + e);
            return null;
        }
    }

    private static void serve(HttpExchange ex, boolean outside) {
        try {
            Req r = new Req(ex);
            Reply reply;
            synchronized (LOCK) {
                reply = outside ? Catalogue.route(r) : route(r);
            }
            reply.send(ex);
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                Reply.text(500, "text/plain; charset=utf-8", String.valueOf(e)).send(ex);
            } catch (IOException ignored) {
                // the client has gone
            }
        } finally {
            ex.close();
        }
    }

    private static Reply route(Req r) {
        CALLS.merge(r.path, 1, Integer::sum);
        Endpoint e = ENDPOINTS.get(r.path);
        if (e != null) {
            return Reply.json(e.handle(r));
        }
        if (r.path.startsWith("/geosearch/")) {
            return Reply.json(LbsSearch.search(r));
        }
        return Pages.serve(r);
    }

    // ----- reply envelopes (data.ServerData names plus showmsg)

    static JSONObject ok() {
        JSONObject envelope = new JSONObject();
        envelope.put("result", OK);
        envelope.put("msg", "成功");
        return envelope;
    }

    static JSONObject ok(Object defaultData) {
        JSONObject envelope = ok();
        envelope.put("defaultData", defaultData);
        return envelope;
    }

    static JSONObject list(List<?> data, long total) {
        JSONObject envelope = ok();
        envelope.put("data", data);
        envelope.put("total", total);
        return envelope;
    }

    static JSONObject fail(int code, String msg) {
        JSONObject envelope = new JSONObject();
        envelope.put("result", code);
        envelope.put("msg", msg);
        envelope.put("showmsg", msg);
        return envelope;
    }

    /** One page of a list, pageIndex counting from 0. */
    static <T> List<T> page(List<T> all, int index, int size) {
        int from = Math.min(all.size(), index * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Long toLong(Object v) {
        try {
            return TypeUtils.castToLong(v instanceof String ? ((String) v).trim() : v);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static Integer toInt(Object v) {
        Long l = toLong(v);
        return l == null ? null : l.intValue();
    }

    static String esc(Object v) {
        return v.toString().replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** One HTTP request: path, query, headers, raw body and the JSON envelope it carries. */
    static final class Req {
        final String path;
        final Map<String, String> query;
        final Headers headers;
        final byte[] raw;
        final JSONObject body;

        Req(HttpExchange ex) throws IOException {
            path = ex.getRequestURI().getRawPath();
            headers = ex.getRequestHeaders();
            query = parseForm(ex.getRequestURI().getRawQuery());
            raw = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(headers.getFirst("Content-Type"));
            String text = type.startsWith("multipart/") ? "" : new String(raw, StandardCharsets.UTF_8).trim();
            body = text.startsWith("{") ? JSON.parseObject(text) : new JSONObject();
        }

        static Map<String, String> parseForm(String text) {
            Map<String, String> m = new LinkedHashMap<>();
            if (text == null || text.isEmpty()) {
                return m;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            return m;
        }

        Object def() {
            return body.get("default");
        }

        JSONObject defMap() {
            Object d = def();
            return d instanceof JSONObject ? (JSONObject) d : new JSONObject();
        }

        Long defLong() {
            return def() instanceof JSONObject ? null : toLong(def());
        }

        JSONObject data() {
            Object d = body.get("data");
            return d instanceof JSONObject ? (JSONObject) d : new JSONObject();
        }

        String toaken() {
            return body.getString("toaken");
        }

        /** One page of a list, as the envelope's pageIndex (from 0) and pageSize ask. */
        <T> List<T> page(List<T> all) {
            return StandInServer.page(all, body.getIntValue("pageIndex"), body.getIntValue("pageSize"));
        }

        /** A named value from the default map, else from the data map. */
        Object get(String key) {
            return defMap().get(key) != null ? defMap().get(key) : data().get(key);
        }
    }

    /** An HTTP answer. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(Object value) {
            String s = JSON.toJSONString(value, SerializerFeature.DisableCircularReferenceDetect);
            return text(200, "application/json; charset=utf-8", s);
        }

        static Reply html(String s) {
            return text(200, "text/html; charset=utf-8", s);
        }

        static Reply text(int status, String type, String s) {
            return new Reply(status, type, s.getBytes(StandardCharsets.UTF_8));
        }

        static Reply notFound() {
            return text(404, "text/plain; charset=utf-8", "not found");
        }

        void send(HttpExchange ex) throws IOException {
            ex.getResponseHeaders().set("Content-Type", type);
            for (Map.Entry<String, String> h : headers.entrySet()) {
                ex.getResponseHeaders().set(h.getKey(), h.getValue());
            }
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
