package com.cylaren.live.testing;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import butterknife.internal.DebouncingOnClickListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stub.server.Server;

/**
 * Test support: the backend stand-in of stubs/server, started in this JVM.
 * <ul>
 * <li>{@code Backend.start()}: starts it once per JVM on a free port and points the JVM proxy
 * properties (http.proxyHost=127.0.0.1, http.proxyPort) at it, so the app's OkHttp calls to its
 * hosts land there; returns the port. Cheap after the first call: call it in every {@code @Before}.</li>
 * <li>{@code Backend.reset()}: reloads the seed (stubs/server/seed.json): drops sessions, codes,
 * carts, new orders and every change made by earlier tests; and lets clicks through bindings again
 * (ButterKnife's debounce is static: a test that ended right after a click leaves it on).</li>
 * <li>{@code Backend.code(phone)}: the verification code last sent to that phone, or null.</li>
 * <li>{@code Backend.pay(orderId)}: marks an unpaid order paid, the only way an order gets paid;
 * false when there is no such unpaid order.</li>
 * <li>{@code Backend.failNext(path)}: the next request on that path (e.g. "/app/api/qryTeachers")
 * answers HTTP 500, as a server error or a broken connection reaches the app.</li>
 * <li>{@code Backend.publishVersion(number)}: the server offers that version (the seed's is the app's own).</li>
 * <li>{@code Backend.login(userName, password)}: logs in straight at the server (not through the
 * app) and returns the UserBean JSON, token included, e.g. to save through SPManager.</li>
 * </ul>
 * The server keeps its state across classloaders: these calls go over HTTP to it.
 */
public final class Backend {

    private static final String PORT = "stub.server.port";

    private Backend() {
    }

    public static synchronized int start() {
        String port = System.getProperty(PORT);
        if (port == null) {
            try {
                port = String.valueOf(Server.start(0).port());
            } catch (IOException e) {
                throw new IllegalStateException("stub server did not start", e);
            }
            System.setProperty(PORT, port);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        return Integer.parseInt(port);
    }

    public static void reset() {
        call("/stub/reset", null);
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static String code(String phone) {
        String code = call("/stub/code?phone=" + phone, null);
        return "null".equals(code) ? null : code;
    }

    public static boolean pay(int orderId) {
        return Boolean.parseBoolean(call("/stub/pay?orderId=" + orderId, null));
    }

    public static void failNext(String path) {
        call("/stub/fail?path=" + path, null);
    }

    public static void publishVersion(int number) {
        call("/stub/version?number=" + number, null);
    }

    public static String login(String userName, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("userName", userName);
        body.addProperty("password", password);
        JsonObject reply = new JsonParser().parse(call("/api/userLogin", body.toString())).getAsJsonObject();
        if (!reply.get("success").getAsBoolean()) throw new IllegalStateException(reply.toString());
        return reply.get("result").toString();
    }

    /** GET the path, or POST the JSON body, straight to the server (no proxy). */
    private static String call(String path, String json) {
        try {
            URL url = new URL("http://127.0.0.1:" + start() + path);
            HttpURLConnection c = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) text.write(buf, 0, n);
                return new String(text.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException("stub server call " + path, e);
        }
    }
}
