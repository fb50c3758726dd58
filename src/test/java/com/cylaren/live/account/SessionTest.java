/*
 * Checks that when the server no longer knows a stored session, a request made through either the
 * newer or the older API path logs the user out locally, starts the main screen in a new task and
 * shows the server's message as a toast. setUp logs student1 in and then resets the backend, so
 * the session kept on the device is stale before each test makes its request. Each test triggers
 * one request and ends in assertLoggedOutOnMain.
 */
package com.cylaren.live.account;

import com.cylaren.live.testing.LoggedIn;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.cylaren.live.R;
import com.cylaren.live.activity.ReSetPasswordActivity;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.testing.Backend;
import com.cylaren.live.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A session lost on the server: logged out and sent to main with the server's message. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private Application app;

    @Before
    public void setUp() {
        Backend.start();
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
        // The order matters: logging in first and resetting afterwards leaves a locally stored
        // session the server no longer has.
        LoggedIn.as("student1");
        Backend.reset(); // the server forgets the session
    }

    private void assertLoggedOutOnMain() {
        // autoLogin turning false is the sign the logout ran; the start and toast are checked only
        // after it.
        Wait.until(() -> !SPManager.autoLogin(app));
        Intent main = Screens.started();
        assertEquals("com.cylaren.live.activity.MainActivity", main.getComponent().getClassName());
        // The flag is tested by masking, since other flags may be set alongside it.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newApi() {
        IntentController.toSelectSubject(app, true);
        Activity select = Screens.open(Screens.started());
        ((View) Screens.withText(select.findViewById(R.id.rv_grade), "八年级").getParent()).performClick();
        // The grade click above sends the selection request, which fails on the stale session.
        assertLoggedOutOnMain();
    }

    @Test
    public void oldApi() {
        // The reset screen is opened directly, with no code step, so confirm sends the password
        // request straight to the server.
        ReSetPasswordActivity reset = Screens.open(ReSetPasswordActivity.class);
        Screens.type(reset, R.id.et_password, "new456");
        Screens.type(reset, R.id.et_password_again, "new456");
        Screens.click(reset, R.id.btn_confirm);
        assertLoggedOutOnMain();
    }
}
