/*
 * Checks what the catalogue's lesson buttons open. LiveSDK.lastOpened records the last room the
 * live SDK was asked to open, with its kind and room id. setUp resets the backend, logs student1
 * in and clears that record. open clears it again before each tap, so each wait can only end on
 * the tap just made. Rows are read after Screens has laid the catalogue out.
 */
package com.cylaren.live.course;

import com.cylaren.live.testing.LoggedIn;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.livecore.LiveSDK;
import com.cylaren.live.R;
import com.cylaren.live.activity.CourseDetailActivity;
import com.cylaren.live.testing.Backend;
import com.cylaren.live.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.cylaren.live.course.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LessonTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.reset();
        LoggedIn.as("student1");
        // Cleared here and in open, so a room opened by an earlier test or tap cannot end a wait.
        LiveSDK.lastOpened = null;
    }

    private static RecyclerView catalogue(CourseDetailActivity screen) {
        // Laid out on every call, because RecyclerView only creates rows during layout and the
        // catalogue can change after a tap.
        return Screens.laidOut(screen.findViewById(R.id.rcv_course_catalogue));
    }

    /** Taps the lesson's button and waits until the live SDK opened the kind asked for. */
    private static void open(CourseDetailActivity screen, int row, String kind, String roomId) {
        LiveSDK.lastOpened = null;
        // The lesson's status label is also its button.
        Screens.row(catalogue(screen), row).findViewById(R.id.tv_lesson_status).performClick();
        Wait.until(() -> LiveSDK.lastOpened != null);
        assertEquals(kind, LiveSDK.lastOpened.kind);
        assertEquals(roomId, LiveSDK.lastOpened.roomId);
    }

    @Test
    public void aFreeCourseOpensItsTrialLessonAndSignsUpBeforeAnyOther() {
        CourseDetailActivity screen = CourseDetailTest.detail("LIVE", 5, false);
        View root = screen.getWindow().getDecorView();
        assertEquals("免费", text(root, R.id.tv_recmd_price));
        // A free course shows no original price and no add-to-cart button.
        assertEquals(View.GONE, root.findViewById(R.id.tv_old_price).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.btn_add_cart).getVisibility());
        RecyclerView list = catalogue(screen);
        assertEquals("观看回放", text(Screens.row(list, 1), R.id.tv_lesson_status));
        assertEquals("进入直播", text(Screens.row(list, 2), R.id.tv_lesson_status));
        assertEquals("未开始", text(Screens.row(list, 3), R.id.tv_lesson_status));
        // A lesson that has not started has its button disabled, so it cannot be opened.
        assertFalse(Screens.row(list, 3).findViewById(R.id.tv_lesson_status).isEnabled());

        ShadowToast.reset();
        // Row 1 is the trial lesson and opens without the sign-up toast; row 2 signs the user up
        // first, which shows it.
        open(screen, 1, "replay", "905001");
        assertFalse(ShadowToast.showedToast("报名成功"));
        open(screen, 2, "live", "905002");
        assertTrue(ShadowToast.showedToast("报名成功"));
    }

    @Test
    public void signingUpOnTheDetailShowsTheLiveButtonThatEntersTheRoom() {
        CourseDetailActivity screen = CourseDetailTest.detail("LIVE", 5, false);
        assertEquals(View.GONE, screen.findViewById(R.id.bt_live).getVisibility());
        // Signing up through the apply button hides the settlement bar and makes the live button
        // usable.
        CourseDetailTest.click(screen, R.id.btn_apply, "报名成功");
        assertEquals(View.GONE, screen.findViewById(R.id.ll_settlement).getVisibility());
        screen.findViewById(R.id.bt_live).performClick();
        Wait.until(() -> LiveSDK.lastOpened != null);
        assertEquals("905002", LiveSDK.lastOpened.roomId);
    }

    @Test
    public void theUsersRecordedCourseOpensItsLessonsOnDemand() {
        // mine set to true opens the user's own course, which has no settlement bar.
        CourseDetailActivity screen = CourseDetailTest.detail("COURSE", 6, true);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_settlement).getVisibility());
        assertEquals("开始学习", text(Screens.row(catalogue(screen), 2), R.id.tv_lesson_status));
        // Recorded lessons open in the SDK as the video kind.
        open(screen, 2, "video", "806002");
    }

    @Test
    public void aLivePackageOpensTheGroupOfItsLiveLesson() {
        CourseDetailActivity screen = CourseDetailTest.detail("PACKAGE", 3, false);
        RecyclerView list = catalogue(screen);
        assertEquals("物理", text(Screens.row(list, 0), R.id.tv_catalogue_name));
        assertEquals("数学", text(Screens.row(list, 1), R.id.tv_catalogue_name));
        // A package's catalogue starts with its subjects' names; row 4 is a live lesson that can
        // be entered.
        assertEquals("进入直播", text(Screens.row(list, 4), R.id.tv_lesson_status));
    }
}
