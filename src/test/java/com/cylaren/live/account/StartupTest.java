/*
 * Tests what happens at launch and on the welcome screen. The splash screen routes by saved state:
 * to welcome on a first run, to section selection when no section and grade are saved, to main
 * when they are, and it only closes when brought to front. The welcome screen keeps its guide
 * pager hidden until the agreement is accepted, asks again on a first decline, and exits on a
 * second without recording the first launch. Its links open the two agreement pages. launch builds
 * a splash, answers its permission request, lets its delay run and returns the intent it started.
 * SPManager values written in one step of a test stay in force for the launches after it.
 */
package com.cylaren.live.account;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cylaren.live.R;
import com.cylaren.live.activity.AgreementActivity;
import com.cylaren.live.activity.SelectSubjectActivity;
import com.cylaren.live.activity.SplashActivity;
import com.cylaren.live.activity.WelcomeActivity;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.testing.Backend;
import com.cylaren.live.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch routing, the welcome agreement, the agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * The order matches launch's answer array: the first, network state, is the one denied, and
     * both storage permissions are granted.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Application app;

    @Before
    public void setUp() {
        Backend.start();
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /** Launches the splash, answers its permission request, and gives the screen it goes to. */
    private Intent launch(boolean granted) {
        // With the permissions granted up front the splash has nothing to ask, so no result needs
        // answering.
        if (granted) shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        if (!granted) {
            // The shadow only records the request, so the test reads back what was asked and
            // delivers the result itself under the splash's own request code.
            String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
            splash.onRequestPermissionsResult(SplashActivity.PERMISSION_CODE, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        }
        // Runs 1500 ms of main-looper time, enough for the splash's delayed routing to post and
        // run before its finish and start are checked.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        return Screens.started();
    }

    @Test
    public void splashRoutesFirstRunToWelcomeThenSelectionThenMain() {
        // Nothing saved yet, so the first launch goes to welcome even with a permission denied.
        assertEquals(WelcomeActivity.class.getName(), launch(false).getComponent().getClassName());
        // With the first entry recorded but no section or grade saved, the splash goes to
        // selection.
        SPManager.setFirstEnterApp(app);
        Intent selection = launch(true);
        assertEquals(SelectSubjectActivity.class.getName(), selection.getComponent().getClassName());
        // The default passed is true, so a missing extra would also fail this check.
        assertFalse(selection.getBooleanExtra(SelectSubjectActivity.CAN_BACK, true));
        // Section 2 with grade 22 is the same choice SubjectTest records for 八年级; with it saved,
        // the launch goes to main.
        SPManager.saveSection(2, "");
        SPManager.saveGrade(22, "八年级");
        assertEquals("com.cylaren.live.activity.MainActivity", launch(true).getComponent().getClassName());
    }

    @Test
    public void acceptingShowsTheGuideAndEntersTheAppOnce() {
        WelcomeActivity welcome = Screens.open(WelcomeActivity.class);
        ViewPager pager = welcome.findViewById(R.id.guide_vp);
        // The guide pager stays hidden until the agreement is accepted.
        assertEquals(View.GONE, pager.getVisibility());
        Screens.click(welcome, R.id.tv_agreement_yes);
        assertEquals(View.GONE, welcome.findViewById(R.id.ll).getVisibility());
        assertEquals(View.VISIBLE, pager.getVisibility());
        // The pager is moved to its second page and the looper idled so that page is laid out
        // before its children are searched.
        pager.setCurrentItem(1);
        Wait.idle();
        View last = null;
        // The loop keeps the last pager child that has a click listener; if none has one, last
        // stays null and the click below throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) last = pager.getChildAt(i);
        }
        last.performClick();
        assertFalse(SPManager.isFirst(app));
        assertEquals("com.cylaren.live.activity.MainActivity", Screens.started().getComponent().getClassName());
    }

    @Test
    public void decliningAsksAgainThenExitsWithoutRecordingTheFirstLaunch() {
        WelcomeActivity welcome = Screens.open(WelcomeActivity.class);
        Screens.click(welcome, R.id.tv_agreement_no);
        // The first decline only shows a dialog; its positive button returns to the screen, which
        // keeps running.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        assertFalse(welcome.isFinishing());
        Screens.click(welcome, R.id.tv_agreement_no);
        TextView exit = ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_negative);
        assertEquals("不同意并退出", exit.getText().toString());
        exit.performClick();
        assertTrue(welcome.isFinishing());
        // Exiting by declining leaves the first-launch flag unset, so the next launch shows
        // welcome again.
        assertTrue(SPManager.isFirst(app));
    }

    @Test
    public void aSplashBroughtToFrontOnlyCloses() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT marks a launch into a task that already runs; the
        // permissions are granted, so no request gets in the way.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(app, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)).setup().get();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        // After the same delay the splash finished and started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void agreementLinksOpenTheUserAgreementAndThePrivacyPolicy() {
        WelcomeActivity welcome = Screens.open(WelcomeActivity.class);
        // The welcome screen stays usable after the first page opens, so the same object is
        // clicked for the second link.
        Screens.click(welcome, R.id.tv_user_agreement);
        AgreementActivity page = (AgreementActivity) Screens.open(Screens.started());
        assertTrue(Screens.withText(page.getWindow().getDecorView(), "用户协议") != null);
        // The page shows the user agreement text from resources, not just its title.
        assertEquals(app.getString(R.string.user_agreement_text), ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
        Screens.click(welcome, R.id.tv_privacy_agreement);
        page = (AgreementActivity) Screens.open(Screens.started());
        assertTrue(Screens.withText(page.getWindow().getDecorView(), "隐私政策") != null);
        assertEquals(app.getString(R.string.privacy_agreement_text), ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
    }
}
