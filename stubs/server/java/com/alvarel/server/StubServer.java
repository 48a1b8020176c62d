/*
 * Stand-in for the app's server (both of its APIs: the newer com.alvarel.idoru NewApiService and
 * the older com.alvarel.neighbour APIService), which cannot be had here. A plain Java program on
 * the JDK's HttpServer and Gson: it serves every endpoint the app calls, on in-memory state loaded
 * at start from stubs/server/seed.json, and does the real work of each call (no fixed replies).
 * SMS codes it "sends" are printed in its log. It does not check the `sign` header. Payments
 * change an order only through a test's own call (markPaid) or a balance payment.
 *
 * Run:   java -cp <gson jar>:<classes> com.alvarel.server.StubServer [port (8090)] [seed file]
 * Tests: StubServer s = StubServer.start(0); ... s.url() ... s.stop();
 */
package com.alvarel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The server stand-in: HTTP, routing, reply envelopes, served files and the test-facing calls. */
public final class StubServer {

    /** One call's parameters (query, form, JSON body or multipart, merged), headers and caller. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        JsonObject body = new JsonObject();
        com.sun.net.httpserver.Headers headers;
        JsonObject user;
        String uid = "";
        byte[] file;
        String fileName = "", fileType = "", method = "";

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        /** A parameter that must be there. */
        String need(String k, String what) {
            String v = s(k);
            if (v.isEmpty()) {
                throw new Store.Fail(400, what);
            }
            return v;
        }

        int n(String k, int def) {
            try {
                return s(k).isEmpty() ? def : (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String header(String k) {
            String v = headers.getFirst(k);
            return v == null ? "" : v.trim();
        }
    }

    interface H {
        JsonElement run(Req q);
    }

    /** A route: which API (envelope and token convention), whether a login is needed, empty result shape. */
    static final class Route {
        final char api, auth;
        final boolean list;
        final H h;

        Route(char api, char auth, boolean list, H h) {
            this.api = api;
            this.auth = auth;
            this.list = list;
            this.h = h;
        }
    }

    final Map<String, Route> routes = new HashMap<>();
    Store st;
    private final HttpServer http;
    private final ExecutorService pool;

    private StubServer(Reader seed, int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        st = new Store(seed, "http://127.0.0.1:" + http.getAddress().getPort());
        NewApi.register(this);
        OldApi.register(this);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    // ---------------------------------------------------------------- test-facing API

    /** Starts the stand-in on 127.0.0.1 (port 0 = a free port) with the seed found as in {@link #seedReader()}. */
    public static StubServer start(int port) {
        try (Reader r = seedReader()) {
            return new StubServer(r, port);
        } catch (Exception e) {
            throw new IllegalStateException("server stand-in did not start", e);
        }
    }

    /** Starts the stand-in with this seed file. */
    public static StubServer start(int port, Path seed) {
        try (Reader r = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            return new StubServer(r, port);
        } catch (Exception e) {
            throw new IllegalStateException("server stand-in did not start", e);
        }
    }

    /** Base URL of both APIs, e.g. http://127.0.0.1:8090/api/ (the value for the system property server.url). */
    public String url() {
        return st.base + "/api/";
    }

    /** Loads the seed again, forgetting every change the calls made (for tests). */
    public synchronized void reset() {
        try (Reader r = seedReader()) {
            st = new Store(r, st.base);
        } catch (Exception e) {
            throw new IllegalStateException("seed not read", e);
        }
        routes.clear();
        NewApi.register(this);
        OldApi.register(this);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to this mobile that is not used up yet, or null. */
    public synchronized String lastSmsCode(String mobile) {
        return st.smsCodes.get(mobile);
    }

    /** Marks an order paid (by its order number or id), as a completed payment would. */
    public synchronized void markPaid(String orderNumber) {
        JsonObject o = st.order(orderNumber);
        if (o == null) {
            throw new IllegalArgumentException("no order " + orderNumber);
        }
        try {
            st.markPaid(o, Store.s(o, "pay_type"));
        } catch (Store.Fail f) {
            throw new IllegalStateException(f.getMessage());
        }
    }

    /** Publishes a new Android release: backend.appVersion answers it from now on (until reset). */
    public synchronized void publishVersion(String version, int code, String desc) {
        JsonObject v = st.seed.getAsJsonObject("versions").getAsJsonObject("android");
        v.addProperty("version", version);
        v.addProperty("code", code);
        v.addProperty("desc", desc);
    }

    /** Ships a paid shop order (by its order number or id), as the shop would. */
    public synchronized void ship(String orderNumber) {
        JsonObject o = st.order(orderNumber);
        if (o == null || !"shop".equals(Store.s(o, "kind")) || !"paid".equals(Store.s(o, "status"))) {
            throw new IllegalArgumentException("no paid shop order " + orderNumber);
        }
        o.addProperty("status", "shipped");
    }

    /** Order numbers of a user's orders, oldest first (kind: park, estate, shop, or null for all). */
    public synchronized java.util.List<String> orderNumbers(String uid, String kind) {
        java.util.List<String> r = new java.util.ArrayList<>();
        for (JsonObject o : st.orders) {
            if (Store.s(o, "uid").equals(uid) && (kind == null || kind.equals(Store.s(o, "kind")))) {
                r.add(Store.s(o, "sn"));
            }
        }
        return r;
    }

    /**
     * Decides a user's pending certifications of one kind: house, tenant, id, car or seller
     * (as the property office would).
     */
    public synchronized void review(String uid, String kind, boolean pass) {
        if ("id".equals(kind)) {
            JsonObject c = st.user(uid).getAsJsonObject("id_cert");
            if ("verify".equals(Store.s(c, "state"))) {
                c.addProperty("state", pass ? "pass" : "reject");
            }
            return;
        }
        java.util.List<JsonObject> items = "car".equals(kind) ? st.cars : "seller".equals(kind) ? st.sellers : st.members;
        for (JsonObject o : Store.where(items, "uid", uid)) {
            if ("car".equals(kind)) {
                if ("0".equals(Store.s(o, "is_verify"))) {
                    o.addProperty("is_verify", pass ? "1" : "2");
                }
            } else if ("verify".equals(Store.s(o, "status")) && ("seller".equals(kind)
                    || ("tenant".equals(kind) == "tenant".equals(Store.s(o, "is_owner"))))) {
                o.addProperty("status", pass ? "pass" : "reject");
            }
        }
    }

    /** A copy of the whole state as JSON (users, members, cars, sellers, invites, stays, orders, works, cart, coupons, houses, popups_seen "uid:id" ...). */
    public synchronized JsonObject snapshot() {
        JsonObject r = new JsonObject();
        r.add("users", Store.arr(st.users).deepCopy());
        r.add("members", Store.arr(st.members).deepCopy());
        r.add("cars", Store.arr(st.cars).deepCopy());
        r.add("sellers", Store.arr(st.sellers).deepCopy());
        r.add("relations", Store.arr(st.relations).deepCopy());
        r.add("addresses", Store.arr(st.addresses).deepCopy());
        r.add("coupons", Store.arr(st.coupons).deepCopy());
        r.add("invites", Store.arr(st.invites).deepCopy());
        r.add("stays", Store.arr(st.stays).deepCopy());
        r.add("orders", Store.arr(st.orders).deepCopy());
        r.add("works", Store.arr(st.works).deepCopy());
        r.add("cart", Store.arr(st.cart).deepCopy());
        r.add("houses", Store.arr(st.houses.values()).deepCopy());
        JsonArray seen = new JsonArray();
        st.popupsSeen.forEach(seen::add);
        r.add("popups_seen", seen);
        return r;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StubServer s = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("[stub-server] serving " + s.url());
        Thread.currentThread().join();
    }

    /**
     * The seed: the file named by the system property stub.seed, else stubs/server/seed.json found
     * from the working directory or one of its parents (or seed.json in it), else /seed.json on
     * the class path.
     */
    static Reader seedReader() throws IOException {
        String prop = System.getProperty("stub.seed");
        if (prop != null) {
            return Files.newBufferedReader(Paths.get(prop), StandardCharsets.UTF_8);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            for (Path p : new Path[]{dir.resolve("stubs/server/seed.json"), dir.resolve("seed.json")}) {
                if (Files.isRegularFile(p)) {
                    return Files.newBufferedReader(p, StandardCharsets.UTF_8);
                }
            }
        }
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IOException("seed.json not found (set -Dstub.seed=...)");
        }
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- routes

    /** A route of the newer API; key is the path ("auth/register") or "common:" + the server value. */
    void n(String key, char auth, boolean list, H h) {
        routes.put(key.toLowerCase(Locale.US), new Route('n', auth, list, h));
    }

    /** A route of the older API. */
    void o(String key, char auth, H h) {
        routes.put(key.toLowerCase(Locale.US), new Route('o', auth, false, h));
    }

    /** A route both APIs call by the same path (told apart by their token convention). */
    void both(String key, char auth, H h) {
        routes.put(key.toLowerCase(Locale.US), new Route('b', auth, false, h));
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                api(ex, path.substring(5));
            } else if (path.startsWith("/files/") && st.files.containsKey(path.substring(7))) {
                Object[] f = st.files.get(path.substring(7));
                send(ex, 200, (String) f[1], (byte[]) f[0]);
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", image(path));
            } else if (path.startsWith("/h5/")) {
                String page = Pages.page(this, path, query(ex.getRequestURI().getRawQuery()));
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", (page == null ? "<h1>404</h1>" : page).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String rel) throws IOException {
        Req q = new Req();
        q.headers = ex.getRequestHeaders();
        q.method = ex.getRequestMethod();
        q.p.putAll(query(ex.getRequestURI().getRawQuery()));
        readBody(ex, q);
        String key = rel.replaceAll("/+$", "").toLowerCase(Locale.US);
        if (key.equals("common/index")) {
            key = "common:" + q.s("server").toLowerCase(Locale.US);
        }
        Route r = routes.get(key);
        boolean old = r != null && (r.api == 'o' || (r.api == 'b' && q.s("uid").isEmpty() && !q.header("User-ID").isEmpty()));
        JsonObject reply = new JsonObject();
        int code = 200;
        JsonElement result;
        String msg = "操作成功";
        synchronized (this) {
            try {
                if (r == null) {
                    throw new Store.Fail(404, "接口不存在: " + rel + (q.s("server").isEmpty() ? "" : "?server=" + q.s("server")));
                }
                caller(q, r, old);
                result = r.h.run(q);
                if (result == null) {
                    result = r.list ? new JsonArray() : new JsonObject();
                }
            } catch (Store.Fail f) {
                code = f.code;
                msg = f.getMessage();
                result = f.result != null ? f.result : old ? null : r != null && r.list ? new JsonArray() : new JsonObject();
            }
        }
        if (old) {
            reply.addProperty("code", code);
            reply.addProperty("msg", msg);
        } else {
            reply.addProperty("code", String.valueOf(code));
            reply.addProperty("msg", msg);
            reply.addProperty("message", msg);
        }
        reply.add("result", result);
        System.out.println("[stub-server] " + ex.getRequestMethod() + " /api/" + rel
                + (q.s("server").isEmpty() ? "" : "?server=" + q.s("server")) + " -> " + code + (code == 200 ? "" : " " + msg));
        send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Finds the caller: newer API by uid + token parameters (401 no token, 402 unknown or ended
     * token, 403 token of another uid), older API by the User-ID and Authorization headers.
     */
    private void caller(Req q, Route r, boolean old) {
        String token = old ? q.header("Authorization") : q.s("token");
        String uid = old ? q.header("User-ID") : q.s("uid");
        if (token.isEmpty()) {
            if (r.auth == 'R') {
                throw new Store.Fail(401, "请先登录");
            }
            return;
        }
        String owner = st.tokens.get(token);
        if (owner == null || (!uid.isEmpty() && !uid.equals(owner))) {
            if (r.auth == 'R') {
                throw new Store.Fail(old ? 401 : owner == null ? 402 : 403, "登录已失效，请重新登录");
            }
            return;
        }
        q.uid = owner;
        q.user = st.user(owner);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> r = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String kv : raw.split("&")) {
                int eq = kv.indexOf('=');
                r.put(decode(eq < 0 ? kv : kv.substring(0, eq)), eq < 0 ? "" : decode(kv.substring(eq + 1)));
            }
        }
        return r;
    }

    private static String decode(String v) {
        try {
            return URLDecoder.decode(v, "UTF-8");
        } catch (Exception e) {
            return v;
        }
    }

    private static void readBody(HttpExchange ex, Req q) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bo.write(buf, 0, n);
            }
        }
        byte[] body = bo.toByteArray();
        String type = q.header("Content-Type").toLowerCase(Locale.US);
        if (body.length == 0) {
            return;
        }
        if (type.startsWith("multipart/")) {
            multipart(q, body, q.header("Content-Type").replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (type.contains("x-www-form-urlencoded")) {
            q.p.putAll(query(new String(body, StandardCharsets.UTF_8)));
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                q.body = JsonParser.parseReader(new StringReader(text)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : q.body.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        q.p.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            } else {
                q.p.putAll(query(text));
            }
        }
    }

    private static void multipart(Req q, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            String content = part.substring(end + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = head.replaceAll("(?is).*\\bname=\"([^\"]*)\".*", "$1");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.toLowerCase(Locale.US).contains("filename=")) {
                q.file = bytes;
                q.fileName = head.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1");
                q.fileType = head.matches("(?is).*content-type:\\s*([^\\r\\n]+).*") ? head.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1").trim() : "application/octet-stream";
            } else {
                q.p.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    /** A small picture for an image path of the seed (a plain colour chosen from the path). */
    private static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(path.hashCode() & 0xFFFFFF).brighter();
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        return bo.toByteArray();
    }
}
