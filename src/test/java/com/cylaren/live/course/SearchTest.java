/*
 * Runs the three search screens IntentController opens against the reset backend. Each test types
 * a word and checks the rows found and the screen a tap on the first row starts. It then searches
 * a word that no name contains and expects an empty list, the empty layout and a toast. search
 * uses the empty layout's visibility as its signal that the search finished, and it returns the
 * list already laid out so rows can be read.
 */
package com.cylaren.live.course;

import com.cylaren.live.testing.LoggedIn;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cylaren.live.R;
import com.cylaren.live.activity.CourseDetailActivity;
import com.cylaren.live.activity.SearchActivity;
import com.cylaren.live.activity.TeacherInfoActivity;
import com.cylaren.live.bean.TeacherListBean;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.testing.Backend;
import com.cylaren.live.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import static com.cylaren.live.course.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.reset();
    }

    /** Searches the word on the screen; returns the list once the answer is shown. */
    private static RecyclerView search(SearchActivity screen, String word) {
        ((EditText) screen.findViewById(R.id.et_search)).setText(word);
        // Cleared so the toast checked after the empty search comes from that search alone.
        ShadowToast.reset();
        View empty = screen.findViewById(R.id.empty_layout);
        // The screen leaves INVISIBLE once it answers: GONE with results, VISIBLE without. The
        // wait therefore ends only when this search's answer is shown.
        empty.setVisibility(View.INVISIBLE);
        screen.findViewById(R.id.tv_search).performClick();
        Wait.until(() -> empty.getVisibility() != View.INVISIBLE);
        return Screens.laidOut(screen.findViewById(R.id.swipe_target));
    }

    /** Finds the word's rows, then nothing for a word no name holds; returns the screen a tap opens. */
    private static Intent findAndMiss(Consumer<android.app.Activity> open, String word, int rows, int name, String first) {
        SearchActivity screen = Screens.open(open);
        RecyclerView list = search(screen, word);
        assertEquals(rows, list.getAdapter().getItemCount());
        assertEquals(first, text(Screens.row(list, 0), name));
        assertEquals(View.GONE, screen.findViewById(R.id.empty_layout).getVisibility());
        Screens.row(list, 0).performClick();
        // Taken before the second search, so the returned intent is the one the row tap started.
        Intent opened = shadowOf(screen).getNextStartedActivity();

        assertEquals(0, search(screen, "无此名称").getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_layout).getVisibility());
        assertEquals("没有找到相关内容", ShadowToast.getTextOfLatestToast());
        return opened;
    }

    @Test
    public void theCourseSearchFindsCoursesByName() {
        Intent detail = findAndMiss(host -> IntentController.toSearch(host, SearchActivity.TYPE_COURSE), "英语", 4, R.id.tv_recmd_title, "初中英语语法精讲");
        // The first course row opens the detail of course 2; the 0 default would show up if the
        // extra were missing.
        assertEquals(2, detail.getIntExtra(CourseDetailActivity.COURSE_ID, 0));
    }

    @Test
    public void theLiveSearchFindsLiveCoursesByName() {
        LoggedIn.as("student1");
        Intent detail = findAndMiss(host -> IntentController.toSearch(host, SearchActivity.TYPE_LIVE), "物理", 3, R.id.tv_recmd_title, "八年级物理实验直播课");
        // Rows found by the live search open the detail with sell type LIVE.
        assertEquals("LIVE", detail.getStringExtra(CourseDetailActivity.SELL_TYPE));
    }

    @Test
    public void theTeacherSearchFindsTeachersByName() {
        // The one-argument toSearch opens the teacher search, and tapping a row passes the teacher
        // as a serializable extra.
        Intent info = findAndMiss(IntentController::toSearch, "王", 1, R.id.tv_teacher_name, "王明");
        assertEquals("王明", ((TeacherListBean) info.getSerializableExtra(TeacherInfoActivity.INTENT_TEACHER_INFO)).getName());
    }
}
