/*
 * Tests the settings screen opened as student1 from the 我的 tab. Before the screen opens, setUp
 * writes a 4096-byte file into the app's cache directory, so the cache label starts above "0 B"
 * and clearing has a file to delete. The tests read the user, grade and version, clear the cache,
 * turn on wifi-only and open both agreements. They log out through the confirmation dialog onto a
 * main screen that shows the login view. They also send feedback after an empty one is refused.
 */
package com.cylaren.live.me;

import android.view.View;
import android.widget.EditText;

import com.cylaren.live.R;
import com.cylaren.live.activity.AgreementActivity;
import com.cylaren.live.activity.FeedbackActivity;
import com.cylaren.live.activity.MainActivity;
import com.cylaren.live.activity.SystemSettingActivity;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.testing.Wait;

import org.junit.After;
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

import static com.cylaren.live.me.Screens.click;
import static com.cylaren.live.me.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Settings: the user, the cache, the wifi switch, the agreements, logout; feedback from
 * there.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private SystemSettingActivity settings;

    @Before
    public void setUp() throws IOException {
        // Written before fromMine, so the settings screen measures a cache that already holds this
        // file.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "old"))) {
            out.write(new byte[4096]);
        }
        settings = Screens.fromMine(R.id.tv_setting, SystemSettingActivity.class);
    }

    @After
    public void tearDown() {
        Screens.stop();
    }

    @Test
    public void showsTheUserClearsTheCacheAndSwitchesWifiOnly() {
        assertEquals("student1", text(settings, R.id.tv_user_name));
        assertEquals("八年级", text(settings, R.id.tv_user_class));
        assertEquals("1.0", text(settings, R.id.tv_version));
        assertNotEquals("0 B", text(settings, R.id.tv_cache));
        click(settings, R.id.ll_clearcache);
        assertEquals("0 B", text(settings, R.id.tv_cache));
        // Clearing empties the cache directory itself, not only the label.
        assertEquals(0, settings.getCacheDir().list().length);
        click(settings, R.id.switch_wifi);
        // The switch writes its state through SPManager.
        assertTrue(SPManager.isWifiOnly());
        click(settings, R.id.ll_user);
        // The user row opens AgreementActivity with TYPE "1", and the agreement row with "2".
        assertEquals("1", Screens.next(AgreementActivity.class).getIntent().getStringExtra(AgreementActivity.TYPE));
        click(settings, R.id.ll_agreement);
        assertEquals("2", Screens.next(AgreementActivity.class).getIntent().getStringExtra(AgreementActivity.TYPE));
    }

    @Test
    public void logsOutAfterTheConfirmationToALoggedOutApp() {
        click(settings, R.id.tv_logout);
        // The user is still logged in while the confirmation dialog waits.
        assertTrue(SPManager.autoLogin(settings));
        // Logout happens only through the dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        Wait.idle();
        assertTrue(settings.isFinishing());
        // Logout finishes settings and starts a fresh MainActivity, whose 我的 tab then offers
        // login.
        MainActivity main = Screens.next(MainActivity.class);
        click(main, R.id.rb_user_info);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
    }

    @Test
    public void sendsFeedbackAndRefusesAnEmptyOne() {
        click(settings, R.id.ll_fk);
        FeedbackActivity feedback = Screens.next(FeedbackActivity.class);
        click(feedback, R.id.btn_certain);
        // An empty text is refused with a toast, and the screen stays open.
        Wait.until(() -> "请输入反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        click(feedback, R.id.btn_certain);
        // Once the text is submitted, the screen finishes and then the success toast is shown.
        Wait.until(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
