/*
 * Robolectric tests that drive LoginActivity against the Backend test server. They type into
 * fields, click buttons, and wait on toasts or on the login state saved through SPManager.
 * Screens.started shows which screen was started next. setUp gives each test a fresh
 * LoginActivity. openFromDetail opens another one through IntentController.toLogin(app, true) to
 * check where login and back lead from there.
 */
package com.cylaren.live.account;

import android.app.Application;
import android.widget.Button;
import android.widget.TextView;

import com.cylaren.live.R;
import com.cylaren.live.activity.LoginActivity;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.testing.Backend;
import com.cylaren.live.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Password login, code login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Application app;
    private LoginActivity login;

    @Before
    public void setUp() {
        Backend.start();
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
        login = Screens.open(LoginActivity.class);
        Screens.started(); // its permission request
    }

    private void assertToast(String text) {
        // Waits instead of asserting at once, because the toast may follow a server reply that
        // arrives asynchronously.
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void assertLoggedInAndSentToMain(String userName) {
        // Polls until the saved state counts as logged in, then checks that the saved token
        // matches the user's and that section 2 and grade 22 were stored with it.
        Wait.until(() -> SPManager.autoLogin(app));
        assertEquals(userName, SPManager.getUser().getUserName());
        assertEquals(SPManager.getUser().getToken(), SPManager.getToken());
        assertEquals(2, SPManager.getSectionId());
        assertEquals(22, SPManager.getgradeId());
        // After a plain login, the next started screen must be MainActivity.
        assertEquals("com.cylaren.live.activity.MainActivity", Screens.started().getComponent().getClassName());
    }

    @Test
    public void passwordLoginSavesTheUserAndGoesToMain() {
        Screens.type(login, R.id.et_account, "student1");
        Screens.type(login, R.id.et_password, "abc123");
        Screens.click(login, R.id.btn_login);
        assertLoggedInAndSentToMain("student1");
        assertEquals("student1", SPManager.getLastLoginAccount());
    }

    @Test
    public void passwordLoginChecksEachFieldThenShowsTheServersRefusal() {
        // The first click unticks the terms box, so the first refusal concerns the terms. Ticking
        // it again moves the checks on to the account, then the password, then the server's
        // answer.
        Screens.click(login, R.id.checkbox);
        Screens.click(login, R.id.btn_login);
        assertToast("请同意服务条款");
        Screens.click(login, R.id.checkbox);
        Screens.click(login, R.id.btn_login);
        assertToast("请输入手机号或账号");
        Screens.type(login, R.id.et_account, "student1");
        Screens.click(login, R.id.btn_login);
        assertToast("请输入密码");
        Screens.type(login, R.id.et_password, "abc999");
        Screens.click(login, R.id.btn_login);
        assertToast("账号或密码错误");
        // A refused login must leave no saved login behind.
        assertFalse(SPManager.autoLogin(app));
    }

    @Test
    public void codeLoginSendsACodeCountsDownAndLogsIn() {
        Screens.click(login, R.id.rb_code);
        assertEquals(app.getString(R.string.login_acount_hint1), ((TextView) login.findViewById(R.id.et_account)).getHint().toString());
        // Ten digits fail the phone-format check; the 11-digit number below passes, and the code
        // is sent.
        Screens.type(login, R.id.et_account, "1380000000");
        Screens.click(login, R.id.btn_get_code);
        assertToast("手机号格式错误");
        Screens.type(login, R.id.et_account, "13800000001");
        Screens.click(login, R.id.btn_get_code);
        assertToast("验证码发送成功");
        Button getCode = login.findViewById(R.id.btn_get_code);
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("秒后重发"));
        // Backend.code gives the code the test server issued for this number.
        Screens.type(login, R.id.et_code, Backend.code("13800000001"));
        Screens.click(login, R.id.btn_login);
        assertLoggedInAndSentToMain("student1");
        // Advances the main looper's clock by 60 s so the resend countdown runs out and the button
        // is enabled again.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void codeLoginRefusesAWrongCode() {
        Screens.click(login, R.id.rb_code);
        Screens.type(login, R.id.et_account, "13800000001");
        Screens.click(login, R.id.btn_login);
        assertToast("请输入验证码");
        Screens.type(login, R.id.et_code, "000000");
        Screens.click(login, R.id.btn_login);
        assertToast("验证码错误");
        assertFalse(SPManager.autoLogin(app));
    }

    private LoginActivity openFromDetail() {
        IntentController.toLogin(app, true);
        LoginActivity fromDetail = (LoginActivity) Screens.open(Screens.started());
        Screens.started(); // its permission request
        return fromDetail;
    }

    @Test
    public void openedFromACourseDetailLoginAndBackReturnThereInsteadOfToMain() {
        // Back from a normally opened login leads to MainActivity.
        login.onBackPressed();
        assertEquals("com.cylaren.live.activity.MainActivity", Screens.started().getComponent().getClassName());
        LoginActivity fromDetail = openFromDetail();
        Screens.type(fromDetail, R.id.et_account, "student1");
        Screens.type(fromDetail, R.id.et_password, "abc123");
        Screens.click(fromDetail, R.id.btn_login);
        // A login opened from a course detail just finishes; the null from started shows that no
        // new screen was opened.
        Wait.until(fromDetail::isFinishing);
        assertTrue(SPManager.autoLogin(app));
        assertNull(Screens.started());
        fromDetail = openFromDetail();
        // Back also finishes this login at once without starting another screen.
        fromDetail.onBackPressed();
        assertTrue(fromDetail.isFinishing());
        assertNull(Screens.started());
    }
}
