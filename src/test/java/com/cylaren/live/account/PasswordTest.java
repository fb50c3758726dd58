/*
 * Walks the forgotten-password flow from the login screen through the retrieve-password and
 * reset-password screens against the test backend, and checks each step by the toast it shows.
 * confirmCode is the shared path: it goes from the login screen's forget link through phone and
 * code entry and returns the screen started once the code is accepted. Two tests carry on from
 * there, one setting a new password and logging in with it, the other trying the reset form's
 * rejections in turn. The third test stays on the first screen and tries its phone and code
 * checks.
 */
package com.cylaren.live.account;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.cylaren.live.R;
import com.cylaren.live.activity.LoginActivity;
import com.cylaren.live.activity.ReSetPasswordActivity;
import com.cylaren.live.activity.RetrievePasswordActivity;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgotten password: code, new password, back to login, login with it. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /**
     * The phone the code is requested for; Backend.code(PHONE) reads back whatever code the
     * backend issued to it.
     */
    private static final String PHONE = "13800000001";
    private Application app;

    @Before
    public void setUp() {
        // Start, then reset, before every test, so a password changed by one test does not carry
        // over into another; the old-password login at the end of the validation test relies on
        // this.
        Backend.start();
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Waits rather than reading once, because the toast only appears after the request's answer
     * comes back.
     */
    private void assertToast(String text) {
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** From the login screen's 忘记密码 to a confirmed code. */
    private Activity confirmCode() {
        LoginActivity login = Screens.open(LoginActivity.class);
        Screens.click(login, R.id.tv_forget_password);
        // The intent started by the forget click is taken and the queue cleared, so later calls to
        // Screens.started see only newer starts.
        Activity retrieve = Screens.open(Screens.started());
        assertTrue(retrieve instanceof RetrievePasswordActivity);
        Screens.type(retrieve, R.id.et_phone, PHONE);
        Screens.click(retrieve, R.id.btn_get_code);
        assertToast("验证码发送成功");
        // The code is read from the backend instead of being typed as a fixed value, so the step
        // passes whatever code was issued.
        Screens.type(retrieve, R.id.et_code, Backend.code(PHONE));
        Screens.click(retrieve, R.id.btn_next);
        // Checking the code is asynchronous, so this waits for the next start; peek leaves the
        // intent queued for the Screens.started call below.
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return Screens.open(Screens.started());
    }

    @Test
    public void aNewPasswordThroughTheCodeThenLoginWithIt() {
        Activity reset = confirmCode();
        assertTrue(reset instanceof ReSetPasswordActivity);
        Screens.type(reset, R.id.et_password, "new456");
        Screens.type(reset, R.id.et_password_again, "new456");
        Screens.click(reset, R.id.btn_confirm);
        assertToast("密码修改成功");
        LoginActivity login = (LoginActivity) Screens.open(Screens.started());
        Screens.started(); // its permission request
        Screens.type(login, R.id.et_account, "student1");
        Screens.type(login, R.id.et_password, "new456");
        Screens.click(login, R.id.btn_login);
        // A successful login shows up as SPManager.autoLogin turning true; the stored user is
        // checked only after that.
        Wait.until(() -> SPManager.autoLogin(app));
        assertEquals("student1", SPManager.getUser().getUserName());
    }

    @Test
    public void theNewPasswordIsCheckedBeforeItIsSent() {
        Activity reset = confirmCode();
        // The reset form's checks come in a fixed order: empty password, empty confirmation,
        // mismatch, then format, and each click shows only the first failing one.
        Screens.click(reset, R.id.btn_confirm);
        assertToast("请输入密码");
        Screens.type(reset, R.id.et_password, "new456");
        Screens.click(reset, R.id.btn_confirm);
        assertToast("请输入确认密码");
        Screens.type(reset, R.id.et_password_again, "new457");
        Screens.click(reset, R.id.btn_confirm);
        assertToast("新密码和确认密码不一致");
        // "123456" is digits only, so with both fields matching it gets past the earlier checks
        // and fails only the digits-and-letters format rule.
        Screens.type(reset, R.id.et_password, "123456");
        Screens.type(reset, R.id.et_password_again, "123456");
        Screens.click(reset, R.id.btn_confirm);
        assertToast("请输入6-16位数字和字母组合");
        // confirmCode already consumed its start, so null here means none of the rejected attempts
        // opened a screen.
        assertNull(Screens.started());
        Backend.login("student1", "abc123"); // the old password still holds
    }

    @Test
    public void aWrongCodeOrPhoneStopsAtTheFirstStep() {
        // Opened directly rather than from login, since only the first step is under test.
        RetrievePasswordActivity retrieve = Screens.open(RetrievePasswordActivity.class);
        Screens.click(retrieve, R.id.btn_get_code);
        assertToast("请输入手机号");
        // "12345" is too short for a phone, so the format check fires, not the registration check.
        Screens.type(retrieve, R.id.et_phone, "12345");
        Screens.click(retrieve, R.id.btn_get_code);
        assertToast("手机号格式错误");
        // A well-formed number that the backend has no account for.
        Screens.type(retrieve, R.id.et_phone, "13900000009");
        Screens.click(retrieve, R.id.btn_get_code);
        assertToast("该手机号未注册");
        // After the failed request the code button reads 重新获取.
        assertEquals("重新获取", ((TextView) retrieve.findViewById(R.id.btn_get_code)).getText().toString());
        Screens.type(retrieve, R.id.et_phone, PHONE);
        // No code was requested for PHONE in this test, so next with an empty code field stops at
        // the empty-code check.
        Screens.click(retrieve, R.id.btn_next);
        assertToast("请输入验证码");
        Screens.type(retrieve, R.id.et_code, "000000");
        Screens.click(retrieve, R.id.btn_next);
        assertToast("验证码错误");
        assertNull(Screens.started());
    }
}
