/*
 * Tests the 直播 tab of MainActivity through Tabs. setUp resets the Backend and saves section 2 and
 * grade 22. Each test starts on tab 1, logged in with LoggedIn.as or not, and tearDown destroys
 * the screen. emptyText reads the empty-state text only when that view is on screen. pick opens a
 * filter's popup and taps one of its rows. The tests cover the logged-out prompt, a recreated
 * screen, a course row without an end time, and how each filter and the sales sort change the
 * list.
 */
package com.cylaren.live.main;

import com.cylaren.live.testing.LoggedIn;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cylaren.live.R;
import com.cylaren.live.activity.LoginActivity;
import com.cylaren.live.activity.MainActivity;
import com.cylaren.live.activity.ShoppingCartActivity;
import com.cylaren.live.adapter.CAdapter;
import com.cylaren.live.bean.CourseList;
import com.cylaren.live.fragment.LiveCourseFragment;
import com.cylaren.live.testing.Backend;
import com.cylaren.live.testing.Wait;
import com.google.gson.Gson;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 直播 tab: the school's live courses, their filters, and the states without them. */
@RunWith(RobolectricTestRunner.class)
public class LiveCourseTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.reset();
        // Without a saved section MainActivity sends the user to SelectSubjectActivity, as
        // SpellingClassTest checks, so a section is saved before every start.
        Tabs.choose(2, 22);
    }

    @After
    public void tearDown() {
        Tabs.stop();
    }

    private static String emptyText(MainActivity main) {
        // Tabs.shown returns null for views of hidden tabs, so null here means no empty state is
        // on screen.
        TextView text = Tabs.shown(main, R.id.tv_empty_layout);
        return text == null ? null : text.getText().toString();
    }

    /** Opens a filter's drop-down and picks the row at position. */
    private static void pick(MainActivity main, int filter, int position) {
        main.findViewById(filter).performClick();
        // The drop-down is the application's latest popup, so it must be read right after the tap
        // that opened it.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = pop.getContentView().findViewById(R.id.rv_condition);
        Tabs.row(rows, position).performClick();
        assertFalse(pop.isShowing());
    }

    @Test
    public void aLoggedOutUserIsAskedToLogIn() {
        // When logged out, both the empty layout and the right icon lead to LoginActivity.
        MainActivity main = Tabs.start(1);
        Wait.until(() -> "登录后查看直播课程，点击登录".equals(emptyText(main)));
        Tabs.shown(main, R.id.empty_layout).performClick();
        assertEquals(LoginActivity.class, Tabs.next(main));
        Tabs.shown(main, R.id.iv_right).performClick();
        assertEquals(LoginActivity.class, Tabs.next(main));
    }

    @Test
    public void aRecreatedScreenKeepsOneCourseListOnTheTab() {
        LoggedIn.as("student1");
        MainActivity main = Tabs.start(1);
        // Waiting for 4 rows makes sure the first fragments are fully attached before recreate.
        Wait.until(() -> Tabs.count(main.findViewById(R.id.swipe_target_school)) == 4);
        int tabs = 0;
        for (Fragment tab : Tabs.recreate().getSupportFragmentManager().getFragments()) {
            if (tab instanceof LiveCourseFragment) {
                tabs++;
                // After recreation each LiveCourseFragment must hold exactly one child fragment,
                // so restoring does not add a second list.
                assertEquals(1, tab.getChildFragmentManager().getFragments().size());
            }
        }
        // Makes a loop that found no course tab, and so checked nothing, fail.
        assertTrue(tabs > 0);
    }

    @Test
    public void aLiveCourseWithoutAnEndTimeShowsNoDates() {
        // A bare Activity is enough to host CAdapter on a detached RecyclerView, and Tabs.row lays
        // the list out.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CourseList course = new Gson().fromJson("{\"courseName\":\"直播课\",\"sellType\":\"LIVE\","
                + "\"liveBeginTime\":\"2026-12-09 19:00:00\"}", CourseList.class);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new CAdapter(host, Collections.singletonList(course)));
        View row = Tabs.row(list, 0);
        // A LIVE course shows 直 as its status. With liveBeginTime but no end time, the date text
        // stays empty.
        assertEquals("直", Tabs.text(row, R.id.tv_status));
        assertEquals("", Tabs.text(row, R.id.tv_recmd_content));
    }

    @Test
    public void eachFilterChangesTheList() {
        LoggedIn.as("student1");
        MainActivity main = Tabs.start(1);
        RecyclerView list = main.findViewById(R.id.swipe_target_school);
        Wait.until(() -> Tabs.count(list) == 4);
        // When logged in, the right icon opens ShoppingCartActivity instead of LoginActivity.
        Tabs.shown(main, R.id.iv_right).performClick();
        assertEquals(ShoppingCartActivity.class, Tabs.next(main));
        assertEquals("八年级", ((TextView) main.findViewById(R.id.tv_course_grade)).getText().toString());

        // Status row 2 is 直播中 and leaves 3 courses.
        pick(main, R.id.tv_course_status, 2);
        Wait.until(() -> Tabs.count(list) == 3);
        assertEquals("直播中", ((TextView) main.findViewById(R.id.tv_course_status)).getText().toString());

        // The sales sort changes the order but not the count, so the wait polls the first row's
        // title.
        main.findViewById(R.id.rb_course_sales).performClick();
        Wait.until(() -> "初中物理公开课：力与运动".equals(Tabs.text(Tabs.row(list, 0), R.id.tv_recmd_title)));

        // Subject row 4 is 物理 and leaves 2 courses.
        pick(main, R.id.tv_course_sugject, 4);
        Wait.until(() -> Tabs.count(list) == 2);
        assertEquals("物理", ((TextView) main.findViewById(R.id.tv_course_sugject)).getText().toString());

        // Choosing section row 0 resets the grade to 一年级 and the subject to 全部学科, and the list
        // comes back empty.
        pick(main, R.id.tv_course_section, 0);
        Wait.until(() -> "暂无数据，点击刷新".equals(emptyText(main)));
        assertEquals("一年级", ((TextView) main.findViewById(R.id.tv_course_grade)).getText().toString());
        assertEquals("全部学科", ((TextView) main.findViewById(R.id.tv_course_sugject)).getText().toString());
    }
}
