/*
 * Drives the main screen's 我的 tab under Robolectric against the test backend. Each test logs a
 * user in, or leaves the app logged out, starts the main screen through Tabs, then taps rows and
 * checks which screen class or intent comes next. For student1 the tab shows a name, a grade and
 * an unread count of 3. For a logged-out user it shows the login view, and the rows tried all lead
 * to LoginActivity. The 辅助线 row leads to FzxTaskActivity for student1, and to FzxLoginActivity
 * carrying the account for newbie. The backend is started and reset before each test, and
 * Tabs.stop runs after it.
 */
package com.cylaren.live.main;

import com.cylaren.live.testing.LoggedIn;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cylaren.live.R;
import com.cylaren.live.activity.IndentActivity;
import com.cylaren.live.activity.LoginActivity;
import com.cylaren.live.activity.MainActivity;
import com.cylaren.live.activity.MessageActivity;
import com.cylaren.live.activity.NotesActivity;
import com.cylaren.live.activity.RecommendCourseActivity;
import com.cylaren.live.activity.SystemSettingActivity;
import com.cylaren.live.activity.TeacherListActivity;
import com.cylaren.live.fzx.ui.activity.FzxLoginActivity;
import com.cylaren.live.fzx.ui.activity.FzxTaskActivity;
import com.cylaren.live.testing.Backend;
import com.cylaren.live.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The 我的 tab: the user, the unread count and its rows; its 辅助线 row. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Before
    public void setUp() {
        Backend.start();
        // Reset follows start, so each test sees the server as reset rather than as an earlier
        // test left it.
        Backend.reset();
        Tabs.choose(2, 22);
    }

    @After
    public void tearDown() {
        Tabs.stop();
    }

    private static String shownText(MainActivity main, int id) {
        TextView view = Tabs.shown(main, id);
        // Gives null when Tabs.shown finds no shown view. Callers can then assertNull a hidden
        // view, and Wait.until can keep polling for text that has not arrived yet.
        return view == null ? null : view.getText().toString();
    }

    /** Taps the row and returns the screen it opened. */
    private static Class<?> open(MainActivity main, int row) {
        main.findViewById(row).performClick();
        // The click's work is finished before Tabs.next reads which screen came next.
        Wait.idle();
        return Tabs.next(main);
    }

    @Test
    public void showsTheUserWithTheUnreadCountAndOpensEachRow() {
        LoggedIn.as("student1");
        MainActivity main = Tabs.start(3);
        assertEquals("student1", shownText(main, R.id.tv_user_name));
        assertEquals("八年级", shownText(main, R.id.tv_user_grade));
        // A logged-in user must not see the login view.
        assertNull(Tabs.shown(main, R.id.tv_login));
        // The unread count arrives from the server after the screen starts, so it is polled rather
        // than asserted at once.
        Wait.until(() -> "3".equals(shownText(main, R.id.tv_msg_count)));
        // Every row is tapped on the same main screen, and each open call reads the screen that
        // particular tap started.
        assertEquals(IndentActivity.class, open(main, R.id.tv_indent));
        assertEquals(MessageActivity.class, open(main, R.id.ll_message));
        assertEquals(NotesActivity.class, open(main, R.id.tv_notes));
        assertEquals(SystemSettingActivity.class, open(main, R.id.tv_setting));
        assertEquals(TeacherListActivity.class, open(main, R.id.tv_teacher));
        assertEquals(RecommendCourseActivity.class, open(main, R.id.tv_recommend));
    }

    /** The 我的 tab of that user logged in; its 辅助线 row tapped; the screen it opens. */
    private static Intent fzxRow(String userName) {
        LoggedIn.as(userName);
        MainActivity main = Tabs.start(3);
        main.findViewById(R.id.tv_fzx).performClick();
        // A one-element array lets the lambda store the intent it finds, because a lambda can
        // capture only effectively final locals.
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = Tabs.nextIntent(main)) != null);
        // fzxRow runs twice in one test, so each main screen is stopped before the next one
        // starts.
        Tabs.stop();
        return next[0];
    }

    /** The 辅助线 row logs in to 辅助线 with the server's password, else asks for it. */
    @Test
    public void theFzxRowLogsInByItselfElseOpensTheFzxLoginWithTheName() {
        assertEquals(FzxTaskActivity.class.getName(), fzxRow("student1").getComponent().getClassName());
        Intent asks = fzxRow("newbie");
        assertEquals(FzxLoginActivity.class.getName(), asks.getComponent().getClassName());
        // The login screen receives the user name under FzxLoginActivity.ACCOUNT.
        assertEquals("newbie", asks.getStringExtra(FzxLoginActivity.ACCOUNT));
    }

    @Test
    public void aLoggedOutUserLogsInFirst() {
        // No LoggedIn.as call comes before this, so the tab is shown to a logged-out user.
        MainActivity main = Tabs.start(3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
        assertNull(Tabs.shown(main, R.id.tv_msg_count));
        assertEquals(LoginActivity.class, open(main, R.id.tv_login));
        // Rows that need a user, such as notes and 辅助线, lead to LoginActivity instead of their own
        // screens.
        assertEquals(LoginActivity.class, open(main, R.id.tv_notes));
        assertEquals(LoginActivity.class, open(main, R.id.tv_fzx));
    }
}
