package com.cylaren.live.me;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.cylaren.live.R;
import com.cylaren.live.activity.AgreementActivity;
import com.cylaren.live.activity.FeedbackActivity;
import com.cylaren.live.activity.SystemSettingActivity;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * J31 settings: the user, the cache, the wifi switch, the agreements, logout; J32 feedback from
 * there.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private SystemSettingActivity settings;

    @Before
    public void setUp() throws IOException {
        Screens.login();
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "old"))) {
            out.write(new byte[4096]);
        }
        IntentController.toSystemSetting(RuntimeEnvironment.getApplication());
        settings = Screens.next(SystemSettingActivity.class);
    }

    @Test
    public void showsTheUserClearsTheCacheAndSwitchesWifiOnly() {
        assertEquals("student1", text(R.id.tv_user_name));
        assertEquals("八年级", text(R.id.tv_user_class));
        assertEquals("1.0", text(R.id.tv_version));
        assertNotEquals("0 B", text(R.id.tv_cache));
        click(R.id.ll_clearcache);
        assertEquals("0 B", text(R.id.tv_cache));
        assertEquals(0, settings.getCacheDir().list().length);
        click(R.id.switch_wifi);
        assertTrue(SPManager.isWifiOnly());
        click(R.id.ll_user);
        assertEquals("1", Screens.next(AgreementActivity.class).getIntent().getStringExtra(AgreementActivity.TYPE));
        click(R.id.ll_agreement);
        assertEquals("2", Screens.next(AgreementActivity.class).getIntent().getStringExtra(AgreementActivity.TYPE));
    }

    @Test
    public void logsOutAfterTheConfirmation() {
        click(R.id.tv_logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(SPManager.autoLogin(settings));
        dialog.findViewById(R.id.btn_dialog_positive).performClick();
        Wait.idle();
        assertFalse(SPManager.autoLogin(settings));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void sendsFeedbackAndRefusesAnEmptyOne() {
        click(R.id.ll_fk);
        FeedbackActivity feedback = Screens.next(FeedbackActivity.class);
        feedback.findViewById(R.id.btn_certain).performClick();
        Wait.until(() -> "请输入反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.btn_certain).performClick();
        Wait.until(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    private void click(int id) {
        settings.findViewById(id).performClick();
        Wait.idle();
    }

    private String text(int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }
}
