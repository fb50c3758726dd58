/*
 * Checks how RestApi's clients send requests by pointing the JVM's HTTP proxy system properties at
 * a local HttpServer, so the clients' requests reach it. The server records the token header it
 * saw for each request path. It answers a fixed success envelope with whatever HTTP status the
 * status field holds. setUp saves the previous proxy properties and tearDown stops the server and
 * restores them. The tests cover which paths carry the token, request logging under the debug
 * switch, and the messages a failed login shows.
 */
package com.cylaren.live.core;

import android.app.Activity;

import com.cylaren.live.application.App;
import com.cylaren.live.bean.UserBean;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.mvp.presenter.LoginPresenter;
import com.cylaren.live.mvp.view.LoginView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.AccountService;
import com.cylaren.live.network.api.CourseService;
import com.cylaren.live.testing.Wait;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The requests as RestApi builds them, against a local server that records each request's token
 * header and answers with the HTTP status a case sets.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private HttpServer server;
    /**
     * Holds the last token header per path. It is written on the server's thread and read on the
     * test thread, so both sides lock on the map itself. A later request to the same path
     * overwrites the entry, which the logged-in course-detail check relies on.
     */
    private final Map<String, String> tokens = new HashMap<>();
    /**
     * Volatile because the handler reads it on the server's thread while a test changes it, as the
     * 500 case does.
     */
    private volatile int status = 200;
    private static final String ANSWER = "{\"success\":true,\"code\":0}";
    private String proxyHost;
    private String proxyPort;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; the real port is read back through getAddress
        // when the proxy is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            synchronized (tokens) {
                tokens.put(exchange.getRequestURI().getPath(), exchange.getRequestHeaders().getFirst("token"));
            }
            byte[] body = ANSWER.getBytes(StandardCharsets.UTF_8);
            // The length passed is the UTF-8 byte count of the body, so the response declares a
            // fixed content length matching what is written.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Saved before being overridden, so tearDown can put back the earlier values, or clear
        // them if there were none.
        proxyHost = System.getProperty("http.proxyHost");
        proxyPort = System.getProperty("http.proxyPort");
        proxyTo(server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
        restore("http.proxyHost", proxyHost);
        restore("http.proxyPort", proxyPort);
    }

    private static void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    private static void restore(String key, String value) {
        // A null original means the property was unset, and System.setProperty rejects a null
        // value, so the property is cleared instead.
        if (value == null) System.clearProperty(key);
        else System.setProperty(key, value);
    }

    private static RequestBody json(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    private String tokenOf(String path) {
        synchronized (tokens) {
            return tokens.get(path);
        }
    }

    @Test
    public void theTokenGoesWhereNewApiEqualUtilSays() {
        // Token stored but login flag off. The four calls that follow show which paths still get
        // the token in that state.
        SPManager.saveToken("tk-1");
        SPManager.changeLogin(App.mContext, false);
        CourseService newApi = RestApi.getInstance().createNew(CourseService.class);

        newApi.getBanner(json("{\"typeId\":\"1\"}")).toBlocking().first();
        newApi.getChangeInfo(json("{}")).toBlocking().first();
        newApi.getCourseDetailNormal(json("{\"courseId\":\"1\"}")).toBlocking().first();
        // The old-API client sends the token even while logged out, which the last assertion below
        // shows.
        RestApi.getInstance().create(AccountService.class).queryVersion(0).toBlocking().first();

        assertNull("public new-API call", tokenOf("/api/queryBannerList"));
        assertEquals("new-API account call", "tk-1", tokenOf("/api/changeUserInfo"));
        assertNull("course detail while logged out", tokenOf("/api/course/queryCourseDetailsByCourseId"));
        assertEquals("old-API call", "tk-1", tokenOf("/app/api/version/selectVersionInfo"));

        // With the login flag on, the same course-detail path now carries the token; this second
        // request overwrites that path's entry in the map.
        SPManager.changeLogin(App.mContext, true);
        newApi.getCourseDetailNormal(json("{\"courseId\":\"1\"}")).toBlocking().first();
        assertEquals("course detail while logged in", "tk-1", tokenOf("/api/course/queryCourseDetailsByCourseId"));
    }

    /** Requests are logged while the debug switch is on, and not once it is turned off. */
    @Test
    public void requestsAreLoggedOnlyInDebug() {
        try {
            // Clears earlier log lines, so the first check sees only this test's requests.
            ShadowLog.reset();
            RestApi.getInstance().deBug(false);
            RestApi.getInstance().createNew(CourseService.class).getBanner(json("{}")).toBlocking().first();
            assertFalse(logged());
            RestApi.getInstance().deBug(true);
            RestApi.getInstance().createNew(CourseService.class).getBanner(json("{}")).toBlocking().first();
            assertTrue(logged());
        } finally {
            // Switched back on in finally because the setting lives on the getInstance() object
            // and would otherwise carry into other tests.
            RestApi.getInstance().deBug(true);
        }
    }

    private static boolean logged() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith("--> ")) return true;
        }
        return false;
    }

    /**
     * A failure of the transport reaches the login screen through ExceptionFunc as a message it
     * can show.
     */
    @Test
    public void aFailedLoginShowsWhatWentWrong() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous view, which may only capture effectively final
        // locals, hand back the message it received.
        final String[] shown = new String[1];
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(new LoginView() {
            public void updateVersion(String versionName, String versionUrl) {
            }

            public void loginSuccess(UserBean userBean) {
                shown[0] = "success";
            }

            public void loginFailure(String msg) {
                shown[0] = msg;
            }

            public void getCodeSuccess() {
            }

            public void getCodeFailure(String msg) {
            }
        }, activity);

        // (the server's own refusal keeps its message: account's LoginTest)
        status = 500;
        // The server now answers every request with 500, and the message shown to the user
        // includes that status code.
        presenter.login("13800000000", "pw");
        Wait.until(() -> shown[0] != null);
        assertEquals("网络错误(500)，请稍后重试", shown[0]);

        shown[0] = null;
        // Stopping the server leaves the proxy pointing at a closed port, so the next login fails
        // to connect instead of getting a status.
        server.stop(0);
        presenter.login("13800000000", "pw");
        // Uses a longer wait than the default for the connection failure to reach the view.
        Wait.until(() -> shown[0] != null, 40000);
        assertEquals("网络连接失败，请检查网络", shown[0]);
    }
}
