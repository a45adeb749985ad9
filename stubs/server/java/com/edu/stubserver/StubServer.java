package com.edu.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the school's server, which can't be had: one small program on loopback that serves the app's HTTP API,
 * its file server (/files/...) and its netty socket ({@link SocketHub}). Data lives in memory, in named tables seeded
 * from the data files beside it (stubs/server/data/&lt;area&gt;.json: {"table": [rows]}).
 * Each part of the app registers its endpoints in its own class of this package named *Endpoints (an {@link Area}),
 * found on the class path when the server starts.
 * Answers are KukeResponseModel-shaped: {code:1, msg, data, timestamp}; a handler refuses with {@link Fail}.
 * Standalone: {@code mvn -B -q test-compile exec:java@server} (ports from -Dhttp.port / -Dsocket.port).
 */
public class StubServer {

    /** One part's endpoints: registers its routes, socket handlers and data. */
    public interface Area {
        void register(StubServer server) throws Exception;
    }

    /** Answers one request; the returned object becomes {@code data} of a success answer, or is sent as is ({@link Raw}). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** Thrown by a handler: the answer is {code, msg} with HTTP 200, as the server's own refusals are. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer sent as it is (a file, or JSON that isn't the usual envelope). */
    public static class Raw {
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final byte[] body;
        final HttpExchange exchange;
        final StubServer server;

        Request(StubServer server, HttpExchange exchange, byte[] body) {
            this.server = server;
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.body = body;
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
        }

        /** A query or form parameter. */
        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The JSON body as an object ({} when empty). */
        public JSONObject json() {
            String t = text().trim();
            return t.isEmpty() ? new JSONObject() : JSON.parseObject(t);
        }

        /** The id of the user whose session cookie came with the request, or null when none came; a session that ended is refused with {@link #EXPIRED}. */
        public String userId() {
            String cookies = header("Cookie");
            if (cookies == null) return null;
            for (String c : cookies.split(";\\s*")) {
                if (!c.startsWith(SESSION_COOKIE + "=")) continue;
                String id = server.sessions.get(c.substring(SESSION_COOKIE.length() + 1));
                if (id == null) throw new Fail(EXPIRED, "登录已过期，请重新登录");
                return id;
            }
            return null;
        }

        /** Opens a session for the user: the answer sets its cookie. */
        public void startSession(String userId) {
            String sid = UUID.randomUUID().toString();
            server.sessions.put(sid, userId);
            exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + sid + "; Path=/");
        }
    }

    static final String SESSION_COOKIE = "SID";
    /** The code of an answer to a request without a live session: the app goes back to its login screen on it. */
    public static final int EXPIRED = 20001;
    public static final String HOST = "127.0.0.1";

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> tables = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    private HttpServer http;
    private ExecutorService executor;
    private SocketHub socket;

    /** Starts HTTP on {@code port} and the socket on {@code socketPort} (0: a free port each), both on loopback. */
    public StubServer start(int port, int socketPort) throws Exception {
        socket = new SocketHub(this);
        socket.start(socketPort);
        get("/v3xbox/app/get/all/server/path", r -> serverPath());
        get("/files/*", r -> file(r.path.substring("/files".length())));
        for (Area area : areas()) area.register(this);
        http = HttpServer.create(new InetSocketAddress(HOST, port), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
        if (socket != null) socket.stop();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address the app's server setting takes: host:port. */
    public String address() {
        return HOST + ":" + port();
    }

    public SocketHub socket() {
        return socket;
    }

    // ---- routes ------------------------------------------------------------------------------------------------

    /** A route for METHOD and a path; a path ending in "/*" takes every path under it. */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    public void get(String path, Handler handler) {
        route("GET", path, handler);
    }

    public void post(String path, Handler handler) {
        route("POST", path, handler);
    }

    private Handler find(String method, String path) {
        Handler h = routes.get(method + " " + path);
        for (String p = path; h == null && p.lastIndexOf('/') >= 0; ) {
            p = p.substring(0, p.lastIndexOf('/'));
            h = routes.get(method + " " + p + "/*");
        }
        return h;
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            Request req = new Request(this, ex, ex.getRequestBody().readAllBytes());
            Handler h = find(req.method, req.path);
            int status = 200;
            Object answer;
            if (h == null) {
                status = 404;
                answer = envelope(404, "no such endpoint: " + req.method + " " + req.path, null);
            } else {
                try {
                    Object data = h.handle(req);
                    answer = data instanceof Raw ? data : envelope(1, "success", data);
                } catch (Fail f) {
                    answer = envelope(f.code, f.getMessage(), null);
                } catch (Exception e) {
                    status = 500;
                    answer = envelope(500, String.valueOf(e), null);
                }
            }
            Raw raw = answer instanceof Raw ? (Raw) answer
                    : new Raw("application/json; charset=UTF-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
            ex.getResponseHeaders().set("Content-Type", raw.contentType);
            ex.sendResponseHeaders(status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(raw.bytes);
            }
        }
    }

    /** KukeResponseModel: {code, msg, data, timestamp}. */
    public static JSONObject envelope(int code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        o.put("timestamp", System.currentTimeMillis());
        return o;
    }

    /** A required parameter: refuses with code 0 when it is missing or empty. */
    public static String require(Request r, String name) {
        String v = r.param(name);
        if (v == null || v.isEmpty()) throw new Fail(0, "缺少参数 " + name);
        return v;
    }

    // ---- data --------------------------------------------------------------------------------------------------

    /** A table of rows (created empty when no data file names it). */
    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    /** The first row whose {@code key} equals {@code value}, or null. */
    public JSONObject find(String table, String key, Object value) {
        for (JSONObject row : table(table)) {
            if (value != null && value.toString().equals(row.getString(key))) return row;
        }
        return null;
    }

    /** Seeds the tables from data/&lt;area&gt;.json on the class path: {"table": [rows], ...}. */
    public void load(String area) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/data/" + area + ".json")) {
            if (in == null) throw new IOException("no data file data/" + area + ".json");
            JSONObject all = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (String t : all.keySet()) {
                for (Object row : all.getJSONArray(t)) table(t).add((JSONObject) row);
            }
        }
    }

    /** A file the file server serves at fileServerIpPort + path. */
    public void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    private Object file(String path) throws IOException {
        byte[] b = files.get(path);
        if (b == null) {
            try (InputStream in = StubServer.class.getResourceAsStream("/data/files" + path)) {
                if (in == null) throw new Fail(404, "no file " + path);
                b = in.readAllBytes();
            }
        }
        String name = path.toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".json") ? "application/json" : "application/octet-stream";
        return new Raw(type, b);
    }

    /** RespServerPath: where the socket and the file server are. */
    private JSONObject serverPath() {
        JSONObject o = new JSONObject(true);
        o.put("serverIp", HOST);
        o.put("serverIpPort", address());
        o.put("nettyPort", String.valueOf(socket.port()));
        o.put("nettyIpPort", HOST + ":" + socket.port());
        o.put("fileServerIpPort", "http://" + address() + "/files");
        return o;
    }

    /** Every *Endpoints class of this package on the class path, in name order. */
    private List<Area> areas() throws Exception {
        String pkg = StubServer.class.getPackage().getName();
        TreeSet<String> names = new TreeSet<>();
        for (URL url : Collections.list(StubServer.class.getClassLoader().getResources(pkg.replace('.', '/')))) {
            if (!"file".equals(url.getProtocol())) continue;
            String[] list = new File(URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8)).list();
            if (list == null) continue;
            for (String f : list) {
                if (f.endsWith("Endpoints.class")) names.add(pkg + "." + f.substring(0, f.length() - 6));
            }
        }
        List<Area> out = new ArrayList<>();
        for (String n : names) out.add((Area) Class.forName(n).getDeclaredConstructor().newInstance());
        return out;
    }

    /** Standalone: serves until the process ends. */
    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("http.port", 8080);
        int socketPort = Integer.getInteger("socket.port", 9200);
        StubServer s = new StubServer().start(port, socketPort);
        System.out.println("stand-in server: http://" + s.address() + "  socket " + HOST + ":" + s.socket().port()
                + "  (set the app's server address to " + s.address() + ")");
        Thread.currentThread().join();
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
