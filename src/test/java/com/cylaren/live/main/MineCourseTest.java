/*
 * Tests the 我的课程 tab, tab 2 of MainActivity. It covers today's lessons and their live or replay
 * buttons, bought and finished courses on later pages, and the logged-out and no-course states.
 * setUp also clears LiveSDK.lastOpened, which the tests read to learn what the live SDK was asked
 * to open. page() idles, takes the current page of the R.id.vp_mine pager and waits for its list
 * to reach a given row count. tap() checks the button label, clicks it and waits until lastOpened
 * changes.
 */
package com.cylaren.live.main;

import com.cylaren.live.testing.LoggedIn;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.livecore.LiveSDK;
import com.cylaren.live.R;
import com.cylaren.live.activity.CourseDetailActivity;
import com.cylaren.live.activity.LoginActivity;
import com.cylaren.live.activity.MainActivity;
import com.cylaren.live.event.UpdateAccountEvent;
import com.cylaren.live.testing.Backend;
import com.cylaren.live.testing.Wait;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The 我的课程 tab: today's lessons with their live and replay buttons, and the other pages. */
@RunWith(RobolectricTestRunner.class)
public class MineCourseTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.reset();
        Tabs.choose(2, 22);
        // Cleared so the first tap's wait sees a change from null.
        LiveSDK.lastOpened = null;
    }

    @After
    public void tearDown() {
        Tabs.stop();
    }

    /** The list of the page shown, once it has that many rows. */
    private static RecyclerView page(MainActivity main, int rows) {
        ViewPager pages = main.findViewById(R.id.vp_mine);
        Wait.idle();
        RecyclerView list = Tabs.page(pages).findViewById(R.id.swipe_target);
        Wait.until(() -> Tabs.count(list) == rows);
        return list;
    }

    /** Taps the lesson's button; returns what the live SDK was asked to open. */
    private static LiveSDK.Opened tap(View lesson, String button) {
        // Compared by identity, so the wait ends only when a new Opened object was recorded; a tap
        // that opens nothing keeps waiting.
        LiveSDK.Opened before = LiveSDK.lastOpened;
        assertEquals(button, Tabs.text(lesson, R.id.btn_live));
        lesson.findViewById(R.id.btn_live).performClick();
        Wait.until(() -> LiveSDK.lastOpened != before);
        return LiveSDK.lastOpened;
    }

    @Test
    public void todaysLessonsEnterTheLiveRoomOrTheReplay() {
        LoggedIn.as("student1");
        MainActivity main = Tabs.start(2);
        RecyclerView today = page(main, 3);
        assertEquals("记叙文的顺序", Tabs.text(Tabs.row(today, 0), R.id.tv_kpoint_name));
        // Row 0 reads 观看回放 and opens replay room 908002. Row 1 reads 进入直播 and opens live room
        // 901003.
        LiveSDK.Opened replay = tap(Tabs.row(today, 0), "观看回放");
        assertEquals("replay", replay.kind);
        assertEquals("908002", replay.roomId);
        LiveSDK.Opened live = tap(Tabs.row(today, 1), "进入直播");
        assertEquals("live", live.kind);
        assertEquals("901003", live.roomId);
        View coming = Tabs.row(today, 2);
        assertEquals("未开始", Tabs.text(coming, R.id.btn_live));
        // A lesson that has not started opens nothing, so lastOpened is still the live entry from
        // row 1.
        coming.findViewById(R.id.btn_live).performClick();
        Wait.idle();
        assertSame(live, LiveSDK.lastOpened);
    }

    @Test
    public void myCoursesOpenAsBoughtAndFinishedOnesDoNotOpen() {
        LoggedIn.as("student1");
        MainActivity main = Tabs.start(2);
        ViewPager pages = main.findViewById(R.id.vp_mine);
        // Page 2 holds 2 bought courses, and opening one passes IS_PURCHASED as true.
        pages.setCurrentItem(2);
        Tabs.row(page(main, 2), 0).performClick();
        Intent detail = Tabs.nextIntent(main);
        assertTrue(detail.getBooleanExtra(CourseDetailActivity.IS_PURCHASED, false));
        // Page 3 holds one finished course marked 已结束, and tapping it starts no screen.
        pages.setCurrentItem(3);
        View over = Tabs.row(page(main, 1), 0);
        assertEquals("七年级语文阅读直播课", Tabs.text(over, R.id.tv_course_name));
        assertEquals("已结束", Tabs.text(over, R.id.tv_course_info));
        over.performClick();
        assertNull(Tabs.next(main));
    }

    @Test
    public void aLoggedOutUserIsAskedToLogInAndSeesTheLessonsAfter() {
        MainActivity main = Tabs.start(2);
        // When logged out the pager is not shown, and the login button leads to LoginActivity.
        assertNull(Tabs.shown(main, R.id.vp_mine));
        Tabs.shown(main, R.id.btn_login).performClick();
        assertEquals(LoginActivity.class, Tabs.next(main));

        LoggedIn.as("student1");
        // After logging in, the UpdateAccountEvent makes the tab load without restarting the
        // screen. Today's 3 lessons appear and the login panel is gone.
        EventBus.getDefault().post(new UpdateAccountEvent("subjectId"));
        page(main, 3);
        assertNull(Tabs.shown(main, R.id.ll_login));
    }

    @Test
    public void aUserWithoutCoursesIsToldSo() {
        // newbie has no courses, so today's page shows the empty layout with its refresh hint.
        LoggedIn.as("newbie");
        MainActivity main = Tabs.start(2);
        View today = Tabs.page(main.findViewById(R.id.vp_mine));
        Wait.until(() -> today.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据，点击刷新", Tabs.text(today, R.id.tv_empty_layout));
    }
}
