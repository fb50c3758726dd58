package com.cylaren.live.main;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.livecore.LiveSDK;
import com.cylaren.live.R;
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

/** J15: the 我的课程 tab: today's lessons with their live and replay buttons, and the other pages. */
@RunWith(RobolectricTestRunner.class)
public class MineCourseTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.reset();
        Tabs.choose(2, 22);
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

    @Test
    public void todaysLiveLessonEntersTheLiveRoom() {
        Tabs.login("student1");
        MainActivity main = Tabs.start(2);
        RecyclerView today = page(main, 2);
        View live = Tabs.row(today, 0);
        assertEquals("全等三角形的判定", Tabs.text(live, R.id.tv_kpoint_name));
        assertEquals("进入直播", Tabs.text(live, R.id.btn_live));
        live.findViewById(R.id.btn_live).performClick();
        Wait.until(() -> LiveSDK.lastOpened != null);
        assertEquals("live", LiveSDK.lastOpened.kind);
        assertEquals("901003", LiveSDK.lastOpened.roomId);

        LiveSDK.Opened opened = LiveSDK.lastOpened;
        View coming = Tabs.row(today, 1);
        assertEquals("未开始", Tabs.text(coming, R.id.btn_live));
        coming.findViewById(R.id.btn_live).performClick();
        Wait.idle();
        assertSame(opened, LiveSDK.lastOpened);
    }

    @Test
    public void myCoursesListThoseGoingOnAndFinishedOnesDoNotOpen() {
        Tabs.login("student1");
        MainActivity main = Tabs.start(2);
        ViewPager pages = main.findViewById(R.id.vp_mine);
        pages.setCurrentItem(2);
        page(main, 2);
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
        assertNull(Tabs.shown(main, R.id.vp_mine));
        Tabs.shown(main, R.id.btn_login).performClick();
        assertEquals(LoginActivity.class, Tabs.next(main));

        Tabs.login("student1");
        EventBus.getDefault().post(new UpdateAccountEvent("subjectId"));
        page(main, 2);
        assertNull(Tabs.shown(main, R.id.ll_login));
    }
}
