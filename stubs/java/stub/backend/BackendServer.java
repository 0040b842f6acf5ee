// Stand-in for the app's backend server, for local runs and tests: a small in-memory HTTP server on
// loopback that answers every /api/v1 path the app calls with the envelope
// {"code":..,"message":..,"encrypted":false,"data":..} (success 200, bad or expired token 401).
// Start: new BackendServer(0).start() in tests, or `java stub.backend.BackendServer [port] [seed.json]`.
package stub.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;

public final class BackendServer {

    /** No token needed; a token sent along is used if valid and ignored otherwise. */
    static final int PUBLIC = 0;
    /** Works signed in or not; a token sent along must be valid (else code 401). */
    static final int OPTIONAL = 1;
    /** A valid token is required (else code 401). */
    static final int AUTH = 2;

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private record Route(String method, String[] segments, int access, Handler handler) {
        int variables() { return (int) Arrays.stream(segments).filter(s -> s.startsWith("{")).count(); }
    }

    private final Store store;
    private final int wantedPort;
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private HttpServer http;
    private ExecutorService executor;

    /** A server with the seed from the classpath (stub/backend/seed.json); port 0 picks a free port. */
    public BackendServer(int port) {
        this(port, null);
    }

    /** A server with the seed read from seedFile (null: from the classpath). */
    public BackendServer(int port, String seedFile) {
        this.wantedPort = port;
        this.store = Store.load(seedFile);
        new AccountRoutes(store).register(this);
        new StudyRoutes(store).register(this);
        new ExamRoutes(store).register(this);
        new SocialRoutes(store).register(this);
        new CommonRoutes(store).register(this);
    }

    void route(String method, String pattern, int access, Handler handler) {
        routes.add(new Route(method, pattern.substring(1).split("/"), access, handler));
    }

    public synchronized void start() throws IOException {
        if (http != null) return;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), wantedPort), 0);
        http.createContext("/", this::serve);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.start();
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        executor.shutdownNow();
        http = null;
    }

    public synchronized int port() {
        if (http == null) throw new IllegalStateException("server not started");
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The last SMS code issued for a phone ("13800000001" with or without its country code, or "+86 138..."); null if none. For tests and the host only. */
    public String lastSmsCode(String phone) {
        String digits = Store.phoneKey(phone, "");
        synchronized (store) {
            return store.smsCodes.entrySet().stream().filter(e -> digits.length() >= 6 && e.getKey().endsWith(digits))
                    .map(e -> e.getValue().code()).findFirst().orElse(null);
        }
    }

    /** Marks an order paid and grants what its product gives. For test code only: the server itself never pays an order. */
    public boolean markOrderPaid(String orderNo) {
        synchronized (store) {
            return CommonRoutes.markPaid(store, orderNo);
        }
    }

    /** Makes a token invalid as if it had expired (tests of the 401 path). */
    public void expireToken(String token) {
        synchronized (store) {
            Store.Token t = store.tokens.get(token);
            if (t != null) t.expiresAt = Store.now() - 1;
        }
    }

    /** Sets the Android version /api/v1/common/lastversion offers (tests of the update check). */
    public void setAndroidVersion(String version, long versionCode) {
        synchronized (store) {
            JsonObject android = store.seed.version.getAsJsonObject("Android");
            android.addProperty("version", version);
            android.addProperty("version_code", versionCode);
        }
    }

    // ---------- HTTP plumbing ----------

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host == null || host.isEmpty() ? baseUrl() : "http://" + host;
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/uploads/") || path.startsWith("/download/")) {
                byte[] file;
                synchronized (store) {
                    file = CommonRoutes.file(store, path);
                }
                send(ex, file == null ? 404 : 200, file == null ? "application/json" : contentType(path),
                        file == null ? envelope(404, "Not found: " + path, null) : file);
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
            if (!ctype.startsWith("multipart/")) parseBody(body, ctype, params);
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            Map<String, String> vars = new LinkedHashMap<>();
            Route route = match(method, path, vars);
            send(ex, 200, "application/json; charset=utf-8", route == null ? envelope(404, "No such API: " + method + " " + path, null)
                    : run(route, new Req(base, params, vars, ex.getRequestHeaders(), body)));
        } catch (RuntimeException e) {
            send(ex, 200, "application/json; charset=utf-8", envelope(500, "Server error: " + e, null));
        }
    }

    private byte[] run(Route route, Req r) {
        synchronized (store) {
            try {
                authenticate(route, r);
                Object data = route.handler.handle(r);
                return envelope(200, r.message, data);
            } catch (ApiError e) {
                return envelope(e.code, e.getMessage(), null);
            } catch (java.time.DateTimeException e) {
                return envelope(422, "Bad date: " + e.getMessage(), null);
            } catch (Exception e) {
                return envelope(500, "Server error: " + e, null);
            }
        }
    }

    private void authenticate(Route route, Req r) {
        String auth = r.headers.getFirst("Authorization");
        String token = auth == null ? "" : auth.trim();
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        if (token.isEmpty()) {
            if (route.access == AUTH) throw new ApiError(401, "Unauthenticated");
            return;
        }
        Store.Token t = store.tokens.get(token);
        Store.User u = t == null || t.expiresAt < Store.now() ? null : store.user(t.userId);
        if (u == null) {
            if (route.access == PUBLIC) return;
            throw new ApiError(401, t == null ? "Invalid token" : "Token expired");
        }
        r.user = u;
        r.token = token;
    }

    /** Literal segments win over {variables}; GET and POST stand in for each other, DELETE must be sent as DELETE. */
    private Route match(String method, String path, Map<String, String> vars) {
        String[] segs = (path.startsWith("/") ? path.substring(1) : path).split("/");
        Route best = null;
        int bestScore = Integer.MAX_VALUE;
        Map<String, String> bestVars = null;
        for (Route r : routes) {
            if (r.segments.length != segs.length) continue;
            Map<String, String> v = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                if (r.segments[i].startsWith("{")) v.put(r.segments[i].substring(1, r.segments[i].length() - 1), decode(segs[i]));
                else ok = r.segments[i].equals(segs[i]);
            }
            if (!ok) continue;
            boolean exact = r.method.equals(method);
            boolean lenient = !exact && !"DELETE".equals(method) && !"DELETE".equals(r.method);
            if (!exact && !lenient) continue;
            int score = r.variables() * 2 + (exact ? 0 : 1);
            if (score < bestScore) {
                best = r;
                bestScore = score;
                bestVars = v;
            }
        }
        if (bestVars != null) vars.putAll(bestVars);
        return best;
    }

    private byte[] envelope(int code, String message, Object data) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", code);
        env.put("message", message);
        env.put("encrypted", false);
        env.put("data", data);
        return gson.toJson(env).getBytes(StandardCharsets.UTF_8);
    }

    private static void parseBody(byte[] body, String ctype, Map<String, String> params) {
        if (body.length == 0) return;
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (ctype.contains("json") || text.startsWith("{")) {
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) {
                        JsonElement v = en.getValue();
                        if (v.isJsonNull()) continue;
                        params.put(en.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
                return;
            } catch (RuntimeException ignored) {
                // not JSON after all: read it as a form below
            }
        }
        parseForm(text, params);
    }

    private static void parseForm(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.put(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (in) {
            return in.readAllBytes();
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Runs the server alone: {@code java stub.backend.BackendServer [port (default 8686, 0 = any)] [seed.json path]}. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8686;
        BackendServer server = new BackendServer(port, args.length > 1 ? args[1] : null);
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Backend stand-in listening on " + server.baseUrl() + " (Ctrl+C stops it)");
        Thread.currentThread().join();
    }
}
