/*
 * Tests the section-and-grade selection screen. A choice is stored in SPManager and announced as
 * an UpdateAccountEvent, and main is started afterwards. When logged in the choice also goes to
 * the server. Back works only in change mode, and when the screen was opened from a course detail,
 * main is not started. The test is registered on the default EventBus between setUp and tearDown
 * so onUpdate records the event. choose opens a selection intent, clicks the row holding the given
 * grade text and waits for the screen to finish.
 */
package com.cylaren.live.account;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.cylaren.live.R;
import com.cylaren.live.activity.LoginActivity;
import com.cylaren.live.activity.SelectSubjectActivity;
import com.cylaren.live.event.UpdateAccountEvent;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.testing.Backend;
import com.cylaren.live.testing.Wait;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Section and grade, logged out (kept here) and logged in (kept on the server too). */
@RunWith(RobolectricTestRunner.class)
public class SubjectTest {
    private Application app;
    /**
     * Name carried by the last UpdateAccountEvent; null until one arrives.
     */
    private String updated;

    @Subscribe
    public void onUpdate(UpdateAccountEvent event) {
        updated = event.getName();
    }

    @Before
    public void setUp() {
        Backend.start();
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
        // Registration is what makes onUpdate receive events; without it updated stays null.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps the default bus from holding this test instance into later tests.
        EventBus.getDefault().unregister(this);
    }

    private SelectSubjectActivity choose(Intent intent, String grade) {
        SelectSubjectActivity screen = (SelectSubjectActivity) Screens.open(intent);
        ((View) Screens.withText(screen.findViewById(R.id.rv_grade), grade).getParent()).performClick();
        // Waits because the screen finishes only after the choice is saved, which can be
        // asynchronous.
        Wait.until(screen::isFinishing);
        return screen;
    }

    @Test
    public void aChoiceIsKeptAndTheTabsReloadOnMain() {
        // false opens the first-time mode, the same mode
        // backLeavesOnlyWhenTheScreenWasOpenedToChange shows to have no back.
        IntentController.toSelectSubject(app, false);
        choose(Screens.started(), "八年级");
        // 八年级 maps to section 2 and grade 22.
        assertEquals(2, SPManager.getSectionId());
        assertEquals(22, SPManager.getgradeId());
        // The event's name is "subjectId", which the main screen's tabs reload on, per the test
        // name.
        assertEquals("subjectId", updated);
        assertEquals("com.cylaren.live.activity.MainActivity", Screens.started().getComponent().getClassName());
        // opened again, the current choice stands out
        IntentController.toSelectSubject(app, true);
        SelectSubjectActivity again = (SelectSubjectActivity) Screens.open(Screens.started());
        View rows = again.findViewById(R.id.rv_grade);
        // The row of the current grade is the enabled one, and another grade's row is not.
        assertTrue(Screens.withText(rows, "八年级").isEnabled());
        assertFalse(Screens.withText(rows, "七年级").isEnabled());
    }

    @Test
    public void aUserWithoutASectionChoosesOneAfterLoginAndTheServerKeepsIt() {
        // "newbie" has no section yet, so after login the selection screen follows.
        LoginActivity login = Screens.open(LoginActivity.class);
        Screens.type(login, R.id.et_account, "newbie");
        Screens.type(login, R.id.et_password, "abc123");
        Screens.click(login, R.id.btn_login);
        Wait.until(login::isFinishing);
        choose(Screens.started(), "高一");
        // 高一 maps to section 3 and grade 31, and the grade name is also written into the stored
        // user.
        assertEquals(3, SPManager.getSectionId());
        assertEquals(31, SPManager.getgradeId());
        assertEquals("高一", SPManager.getUser().getGradeName());
        // A fresh login now answers with grade 31, so the choice reached the server.
        assertTrue(Backend.login("newbie", "abc123").contains("\"grade\":31"));
        assertEquals("com.cylaren.live.activity.MainActivity", Screens.started().getComponent().getClassName());
    }

    @Test
    public void backLeavesOnlyWhenTheScreenWasOpenedToChange() {
        IntentController.toSelectSubject(app, false);
        SelectSubjectActivity first = (SelectSubjectActivity) Screens.open(Screens.started());
        // In first-time mode no 返回 is shown, and back leaves the screen open.
        assertNull(Screens.withText(first.getWindow().getDecorView(), "返回"));
        first.onBackPressed();
        assertFalse(first.isFinishing());
        IntentController.toSelectSubject(app, true);
        SelectSubjectActivity change = (SelectSubjectActivity) Screens.open(Screens.started());
        change.onBackPressed();
        assertTrue(change.isFinishing());
    }

    @Test
    public void fromACourseDetailTheScreenGoesBackInsteadOfToMain() {
        // Opened from a course detail, the selection screen records the choice (一年级, section 1)
        // and finishes without starting main.
        IntentController.toSelectSubject(app, false, true, true);
        choose(Screens.started(), "一年级");
        assertEquals(1, SPManager.getSectionId());
        assertNull(Screens.started());
    }
}
