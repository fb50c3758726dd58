/*
 * Drives the recommended-course grid, the teacher list and a teacher's page through Robolectric.
 * setUp restarts and resets the Backend before each test. Each test opens its screen with an
 * IntentController method through Screens.open. It then waits in list() until the adapter holds an
 * expected number of rows, reads row text and taps rows. tap() returns the intent a tap started,
 * and Screens.start launches it so the next screen can be checked in the same test.
 * Backend.failNext is called on a path before a load to check how a screen handles a failed page
 * or refresh.
 */
package com.cylaren.live.course;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cylaren.live.R;
import com.cylaren.live.activity.CourseDetailActivity;
import com.cylaren.live.activity.RecommendCourseActivity;
import com.cylaren.live.activity.TeacherInfoActivity;
import com.cylaren.live.activity.TeacherListActivity;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.testing.Backend;
import com.cylaren.live.testing.Wait;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.cylaren.live.course.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeacherAndRecommendTest {

    @Before
    public void setUp() {
        // Runs before each test, so the fixed counts asserted below do not depend on what an
        // earlier test loaded or made fail.
        Backend.start();
        Backend.reset();
    }

    /**
     * Polls until the adapter reports exactly count rows, then returns the list laid out by
     * Screens.laidOut so row views exist to read or tap.
     */
    private static RecyclerView list(Activity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        Wait.until(() -> list.getAdapter().getItemCount() == count);
        return Screens.laidOut(list);
    }

    /** The screen a tap on the row opens. */
    private static Intent tap(Activity screen, RecyclerView list, int row) {
        // performClick runs the row's listener at once, so the started intent is already recorded.
        // getNextStartedActivity also takes it off the queue, so the next tap's intent is the next
        // one returned.
        Screens.row(list, row).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void theRecommendedGridShowsItsPageAgainOnRefreshAndOpensACourse() {
        // One page of 7 courses: autoLoadmore returns false because there is nothing more to load.
        // A refresh still ends at 7 rows, not 14, so the page is replaced rather than appended.
        RecommendCourseActivity screen = Screens.open(IntentController::toRecommendCourse);
        RecyclerView grid = list(screen, 7);
        assertEquals("八年级数学同步直播班", text(Screens.row(grid, 0), R.id.tv_recmd_title));
        assertEquals("¥99", text(Screens.row(grid, 0), R.id.tv_recmd_price));
        SmartRefreshLayout refresh = screen.findViewById(R.id.refresh_layout);
        assertFalse("one page of 7 is the last", refresh.autoLoadmore());
        refresh.autoRefresh();
        Wait.until(() -> !refresh.isRefreshing());
        assertEquals(7, grid.getAdapter().getItemCount());
        // Row 0 opens a single course whose info line lists its teachers. Row 2 opens a package
        // whose info line lists its subjects instead.
        View single = CourseDetailTest.shown((CourseDetailActivity) Screens.start(tap(screen, grid, 0))).getWindow().getDecorView();
        assertEquals("讲师：王明、杨帆", text(single, R.id.tv_course_info));
        CourseDetailActivity pack = CourseDetailTest.shown((CourseDetailActivity) Screens.start(tap(screen, grid, 2)));
        assertEquals("科目：物理、数学", text(pack.getWindow().getDecorView(), R.id.tv_course_info));
        // The package catalogue begins with the two subject names, in the same order as the info
        // line, followed by a third entry.
        RecyclerView catalogue = pack.findViewById(R.id.rcv_course_catalogue);
        assertEquals("物理", text(Screens.row(catalogue, 0), R.id.tv_catalogue_name));
        assertEquals("数学", text(Screens.row(catalogue, 1), R.id.tv_catalogue_name));
        assertEquals("三角形的边", text(Screens.row(catalogue, 2), R.id.tv_catalogue_name));
    }

    @Test
    public void aFailedTeacherPageIsAskedForAgainAndAFailedRefreshEmptiesTheList() {
        // Page one has 10 teachers. A failed load-more keeps the count, and asking again reaches
        // 11. A failed refresh then shows the empty layout and removes every row.
        TeacherListActivity screen = Screens.open(IntentController::toTeacherList);
        list(screen, 10);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refresh_layout);
        Backend.failNext("/app/api/qryTeachers");
        // The first load-more meets the failure. The wait for loading to stop comes before the
        // second autoLoadmore so the second request is a new one.
        refresh.autoLoadmore();
        Wait.until(() -> !refresh.isLoading());
        refresh.autoLoadmore();
        RecyclerView teachers = screen.findViewById(R.id.swipe_target);
        // The child count is checked as well as the adapter count so the 11 rows are laid out. The
        // later drop of children to 0 then proves the list was cleared.
        Wait.until(() -> teachers.getAdapter().getItemCount() == 11 && teachers.getChildCount() > 0);

        Backend.failNext("/app/api/qryTeachers");
        refresh.autoRefresh();
        // Both waits are needed, because the empty layout being shown does not by itself prove the
        // rows left the list.
        Wait.until(() -> screen.findViewById(R.id.empty_layout).isShown());
        Wait.until(() -> teachers.getChildCount() == 0);
    }

    @Test
    public void theTeacherListPagesAndOpensATeacherWithHisCourses() {
        // Loading page two gives 11 teachers, and row 3 opens that teacher's page, where the name
        // and career are checked.
        TeacherListActivity screen = Screens.open(IntentController::toTeacherList);
        list(screen, 10);
        ((SmartRefreshLayout) screen.findViewById(R.id.refresh_layout)).autoLoadmore();
        RecyclerView teachers = list(screen, 11);
        assertEquals("赵强", text(Screens.row(teachers, 3), R.id.tv_teacher_name));

        TeacherInfoActivity info = (TeacherInfoActivity) Screens.start(tap(screen, teachers, 3));
        assertEquals("赵强", text(info.getWindow().getDecorView(), R.id.tv_teacher_name));
        assertEquals("从事物理教学8年", text(info.getWindow().getDecorView(), R.id.tv_teacher_career));
        AppBarLayout header = info.findViewById(R.id.app_bar);
        // Collapsing without animation and laying the screen out again applies the new offset at
        // once. The title then reads the teacher's name, and expanding restores 名师介绍.
        header.setExpanded(false, false);
        Screens.layout(info);
        assertEquals("赵强", text(info.getWindow().getDecorView(), R.id.tv_title));
        header.setExpanded(true, false);
        Screens.layout(info);
        assertEquals("名师介绍", text(info.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView courses = list(info, 3);
        assertEquals("八年级物理实验直播课", text(Screens.row(courses, 1), R.id.tv_recmd_title));
        // The default of 0 makes a missing COURSE_ID extra fail the check against 4.
        assertEquals(4, tap(info, courses, 1).getIntExtra(CourseDetailActivity.COURSE_ID, 0));
    }
}
