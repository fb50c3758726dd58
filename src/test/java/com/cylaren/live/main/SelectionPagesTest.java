/*
 * Tests pages of the 选课 pager of MainActivity. setUp saves section 2 and grade 22, starts on tab 0
 * and waits until the pager has an adapter, and tearDown destroys the screen. Page 0 shows
 * recommended courses and banners, page 2 is a subject page, and page 5 is a subject without
 * courses. Taps are checked with Tabs.nextCourse, which returns the COURSE_ID of the next
 * CourseDetailActivity intent, or -1.
 */
package com.cylaren.live.main;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cylaren.live.R;
import com.cylaren.live.activity.MainActivity;
import com.cylaren.live.testing.Backend;
import com.cylaren.live.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The 精品课 page and a subject's page of the 选课 tab. */
@RunWith(RobolectricTestRunner.class)
public class SelectionPagesTest {
    /**
     * Set in setUp for each test; the pager gets its adapter only after loading, hence the wait
     * there.
     */
    private MainActivity main;
    private ViewPager pager;

    @Before
    public void setUp() {
        Backend.start();
        Backend.reset();
        Tabs.choose(2, 22);
        main = Tabs.start(0);
        pager = main.findViewById(R.id.vp_pager);
        Wait.until(() -> pager.getAdapter() != null);
    }

    @After
    public void tearDown() {
        Tabs.stop();
    }

    @Test
    public void homeShowsBannersAndTheSectionsRecommendedCoursesWhichOpen() {
        RecyclerView list = Tabs.shown(main, R.id.rv_course);
        Wait.until(() -> Tabs.count(list) == 4);
        ViewPager banners = Tabs.shown(main, R.id.vp_banner);
        Wait.until(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 3);
        assertEquals("八年级数学同步直播班", Tabs.text(Tabs.row(list, 0), R.id.tv_recmd_title));

        SmartRefreshLayout refresh = Tabs.shown(main, R.id.refresh_layout);
        // A refresh keeps 4 rows, so the first page is replaced, not appended.
        refresh.autoRefresh();
        Wait.until(() -> !refresh.isRefreshing());
        assertEquals(4, Tabs.count(list));

        // The first course row opens course 1 and the first banner child opens course 3.
        Tabs.row(list, 0).performClick();
        assertEquals(1, Tabs.nextCourse(main));
        banners.getChildAt(0).performClick();
        assertEquals(3, Tabs.nextCourse(main));

    }

    @Test
    public void aSubjectPageListsItsCoursesUntilTheLastPage() {
        // Idling after setCurrentItem lets the pager create the page's fragment before its view is
        // looked up.
        pager.setCurrentItem(2);
        Wait.idle();
        RecyclerView list = Tabs.page(pager).findViewById(R.id.swipe_target);
        Wait.until(() -> Tabs.count(list) > 0);
        assertEquals(3, Tabs.count(list));
        SmartRefreshLayout refresh = Tabs.page(pager).findViewById(R.id.refresh_layout);
        // Three courses are fewer than a page: there is nothing more to load.
        assertFalse(refresh.autoLoadmore());
        refresh.autoRefresh();
        Wait.until(() -> !refresh.isRefreshing());
        assertEquals(3, Tabs.count(list));
        Tabs.row(list, 0).performClick();
        assertEquals(1, Tabs.nextCourse(main));
    }

    @Test
    public void aSubjectWithoutCoursesSaysSo() {
        // Page 5 is the last subject tab of this section (化学 in SpellingClassTest's list of
        // titles).
        pager.setCurrentItem(5);
        Wait.idle();
        View page = Tabs.page(pager);
        Wait.until(() -> page.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据，点击刷新", Tabs.text(page, R.id.tv_empty_layout));
    }
}
