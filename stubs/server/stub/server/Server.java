package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * STAND-IN for the app's backend (not the real service): one small HTTP server that answers every
 * path the app calls on its hosts (old form API admin.lessons.example:80, new JSON API
 * www.lessons.example:82, the recommend host courses.example:81, the play-log host, the fzx host
 * fzx.lessons.example:83) from an in-memory {@link Store} seeded from stubs/server/seed.json.
 * The app reaches it through the JVM proxy properties (http.proxyHost / http.proxyPort), so each
 * request keeps its Host header and path; routes go by path alone.
 * The user's token travels in the request header "token" (or a "token" field).
 * Envelopes: old API {success, code, msg, result} (90001 token unknown, 90003 token missing);
 * new API {success, code, errorCode, message, result} (code 1 with errorCode 4002 token unknown,
 * 40002 not logged in); fzx {code, msg, data} (code 0 = success, 2 = token missing or unknown).
 * Own paths, never called by the app, for tests and tries: GET /stub/code?phone=P (last code sent
 * to P), /stub/pay?orderId=N (marks an unpaid order paid), /stub/version?number=N (publishes
 * version N; the seed's is the app's own), /stub/fail?path=P (the next request on path P, e.g.
 * /app/api/qryTeachers, answers HTTP 500), /stub/reset (reloads the seed).
 * Run alone: java stub.server.Server [port] (default 8080).
 */
public class Server {

    interface Handler {
        Object handle(Req r);
    }

    enum Api {OLD, NEW, FZX}

    /** A refusal; the envelope of the route's API carries it. */
    static class Fail extends RuntimeException {
        static final int LOST = -1, MISSING = -2;
        final int code;

        Fail(String msg) {
            this(0, msg);
        }

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its parameters from the query, a form or a JSON body, all as strings. */
    static class Req {
        final Store s;
        final Map<String, String> params = new HashMap<>();
        String token;

        Req(Store s) {
            this.s = s;
        }

        String get(String key) {
            String v = params.get(key);
            return v == null ? null : v.trim();
        }

        String need(String key, String msg) {
            String v = get(key);
            if (v == null || v.isEmpty()) throw new Fail(msg);
            return v;
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(get(key));
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** The logged-in user; a missing or unknown token ends here. */
        Store.User user() {
            if (token == null || token.isEmpty()) throw new Fail(Fail.MISSING, "请先登录");
            Store.User u = s.byToken(token);
            if (u == null) throw new Fail(Fail.LOST, "登录已失效，请重新登录");
            return u;
        }

        /** The user when a valid token came along, else null (paths open to everyone). */
        Store.User userOrNull() {
            return token == null ? null : s.byToken(token);
        }
    }

    private static final Gson GSON = new Gson();
    final Store store = new Store();
    private final Map<String, Object[]> routes = new HashMap<>();
    private HttpServer http;
    /** The path whose next request answers HTTP 500 (/stub/fail), or null. */
    private String failNext;

    public static void main(String[] args) throws IOException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on 127.0.0.1:" + s.port()
                + " (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port() + ")");
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static Server start(int port) throws IOException {
        Server s = new Server();
        AccountApi.register(s);
        CourseApi.register(s);
        CommerceApi.register(s);
        MessageApi.register(s);
        FzxApi.register(s);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    void old(String path, Handler h) {
        routes.put("/" + path, new Object[]{Api.OLD, h});
    }

    void json(String path, Handler h) {
        routes.put("/" + path, new Object[]{Api.NEW, h});
    }

    void fzx(String path, Handler h) {
        routes.put("/" + path, new Object[]{Api.FZX, h});
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = read(ex.getRequestBody());
            Req r = new Req(store);
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") && body.length > 0) {
                JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                        JsonElement v = en.getValue();
                        if (!v.isJsonNull()) r.params.put(en.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } else if (type.contains("urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            } else if (type.contains("multipart") && body.length > 0) {
                r.params.put("upload", String.valueOf(body.length));
            }
            r.token = ex.getRequestHeaders().getFirst("token");
            if (r.token == null) r.token = r.params.get("token");
            if (path.matches(".*\\.(png|jpg)")) {
                // the pictures the data names (logos, banners, avatars): one grey pixel each
                byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVQI12NoAAAAggCBd81ytgAAAABJRU5ErkJggg==");
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, png.length);
                try (OutputStream o = ex.getResponseBody()) {
                    o.write(png);
                }
                return;
            }
            if (path.startsWith("/stub/") || path.startsWith("/download/")) {
                own(ex, path, r);
                return;
            }
            if (path.equals(failNext)) {
                failNext = null;
                send(ex, 500, "{}");
                return;
            }
            Object[] route = routes.get(path);
            if (route == null) {
                System.err.println("stub server: no route for " + ex.getRequestHeaders().getFirst("Host") + path);
                send(ex, 404, "{\"success\":false,\"code\":404,\"errorCode\":404,\"msg\":\"no such path\","
                        + "\"message\":\"no such path\"}");
                return;
            }
            Object reply;
            synchronized (store) {
                reply = envelope((Api) route[0], r, (Handler) route[1]);
            }
            send(ex, 200, GSON.toJson(reply));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "{}");
        }
    }

    private static Map<String, Object> envelope(Api api, Req r, Handler h) {
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            Object result = h.handle(r);
            if (api == Api.FZX) {
                out.putAll(Store.m("code", 0, "msg", "成功", "data", result));
                return out;
            }
            out.put("success", true);
            out.put("code", 0);
            if (api == Api.NEW) out.put("errorCode", 0);
            out.put(api == Api.OLD ? "msg" : "message", "成功");
            out.put("result", result);
        } catch (Fail f) {
            if (api == Api.FZX) {
                out.putAll(Store.m("code", f.code < 0 ? 2 : 1, "msg", f.getMessage()));
                return out;
            }
            out.put("success", false);
            if (api == Api.OLD) {
                out.put("code", f.code == Fail.LOST ? 90001 : f.code == Fail.MISSING ? 90003 : 1);
                out.put("msg", f.getMessage());
            } else {
                out.put("code", 1);
                out.put("errorCode", f.code == Fail.LOST ? 4002 : f.code == Fail.MISSING ? 40002 : f.code > 0 ? f.code : 4001);
                out.put("message", f.getMessage());
            }
        }
        return out;
    }

    /** The paths of tests and tries, and the files that versions point at. */
    private void own(HttpExchange ex, String path, Req r) throws IOException {
        if (path.startsWith("/download/")) {
            Store.Version v = store.version;
            if (!path.equals("/download/" + v.file)) {
                send(ex, 404, "");
                return;
            }
            byte[] file = new byte[v.size];
            for (int i = 0; i < file.length; i++) file[i] = (byte) i;
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(file);
            }
            return;
        }
        String answer;
        synchronized (store) {
            if (path.equals("/stub/code")) {
                answer = String.valueOf(store.codes.get(r.get("phone")));
            } else if (path.equals("/stub/pay")) {
                answer = String.valueOf(store.pay(r.num("orderId", 0)));
            } else if (path.equals("/stub/version")) {
                store.version.versionNumber = r.num("number", store.version.versionNumber);
                answer = "ok";
            } else if (path.equals("/stub/fail")) {
                failNext = r.get("path");
                answer = "ok";
            } else if (path.equals("/stub/reset")) {
                failNext = null;
                store.reset();
                answer = "ok";
            } else {
                send(ex, 404, "");
                return;
            }
        }
        send(ex, 200, answer);
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        try {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
