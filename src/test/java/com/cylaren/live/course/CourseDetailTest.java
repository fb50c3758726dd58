/*
 * Opens the course detail screen through IntentController against the reset backend and checks
 * what it shows and what its buttons do. detail, shown and click are reused by LessonTest. shown
 * waits until the title view exists and has text, then lays the screen out at phone size and lets
 * pending work run, so the checks read a filled screen. click clears the toast record, taps a view
 * and waits for that exact toast, which is how a tap's round trip is known to be finished.
 */
package com.cylaren.live.course;

import com.cylaren.live.testing.LoggedIn;
import android.Manifest;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cylaren.live.R;
import com.cylaren.live.activity.CourseDetailActivity;
import com.cylaren.live.activity.OrderSubmitActivity;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.testing.Backend;
import com.cylaren.live.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.cylaren.live.course.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.reset();
    }

    /** The detail of a course opened by the app's call, once its header is filled. */
    static CourseDetailActivity detail(String sellType, int courseId, boolean mine) {
        // The lambda builds the intent from a throwaway host activity; Screens.open starts
        // whichever screen that intent names.
        return shown(Screens.open(host -> IntentController.toCourseDetail(host, sellType, courseId, mine)));
    }

    /** The detail screen once its header is filled. */
    static CourseDetailActivity shown(CourseDetailActivity screen) {
        // Checks that the view exists before casting it, so the wait keeps polling instead of
        // throwing while the view is not there yet.
        Wait.until(() -> screen.findViewById(R.id.tv_recmd_title) != null
                && ((TextView) screen.findViewById(R.id.tv_recmd_title)).length() > 0);
        // Lays the screen out so the lists inside have a size before their rows are read.
        Screens.layout(screen);
        Wait.idle();
        return screen;
    }

    static void click(CourseDetailActivity screen, int id, String toast) {
        // Cleared first, so only a toast from this tap can end the wait; the repeated add-to-cart
        // tap relies on this.
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        Wait.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPaidCourseShowsItsHeaderTabsAndCatalogueAndGoesToFavouritesAndTheCart() {
        LoggedIn.as("student1");
        CourseDetailActivity screen = detail("LIVE", 4, false);
        View root = screen.getWindow().getDecorView();
        assertEquals("八年级物理实验直播课", text(root, R.id.tv_recmd_title));
        assertEquals("单科", text(root, R.id.tv_course_type));
        assertEquals("讲师：赵强", text(root, R.id.tv_course_info));
        assertEquals("¥79", text(root, R.id.tv_recmd_price));
        assertEquals("¥129", text(root, R.id.tv_old_price));
        TabLayout tabs = screen.findViewById(R.id.tab_navi_detail);
        assertEquals("介绍", tabs.getTabAt(0).getText());
        assertEquals("目录", tabs.getTabAt(1).getText());
        assertTrue(text(root, R.id.tv_summary).contains("课程介绍"));
        WebView web = screen.findViewById(R.id.web);
        // The summary is loaded into the WebView as HTML data, so the shadow's last
        // loadDataWithBaseURL call holds it.
        assertEquals("<p>八年级物理实验直播课：课程介绍。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        RecyclerView catalogue = screen.findViewById(R.id.rcv_course_catalogue);
        assertEquals("第一章 声现象", text(Screens.row(catalogue, 0), R.id.tv_catalogue_name));
        assertEquals("未开始", text(Screens.row(catalogue, 1), R.id.tv_lesson_status));

        click(screen, R.id.iv_collect, "收藏成功");
        assertTrue(screen.findViewById(R.id.iv_collect).isSelected());
        // A freshly opened detail of the same course also shows the star selected, so the
        // favourite outlived the first screen.
        assertTrue(detail("LIVE", 4, false).findViewById(R.id.iv_collect).isSelected());
        click(screen, R.id.iv_collect, "已取消收藏");
        assertFalse(screen.findViewById(R.id.iv_collect).isSelected());

        click(screen, R.id.btn_add_cart, "加入购物车成功");
        assertEquals("1", text(root, R.id.tv_cart_num));
        // A second add is refused with a different toast and the count stays at 1, so the cart
        // gets no duplicate line.
        click(screen, R.id.btn_add_cart, "该课程已在购物车中");
        assertEquals("1", text(root, R.id.tv_cart_num));

        screen.findViewById(R.id.btn_buy).performClick();
        // The order screen may start later than the click, so the test waits for the queued intent
        // before taking it.
        Wait.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderSubmitActivity.class.getName(), order.getComponent().getClassName());
        // The order screen gets the cart line ids through EXTRA_IDS.
        assertNotNull(order.getStringExtra(OrderSubmitActivity.EXTRA_IDS));
    }

    @Test
    public void theShareSheetSharesTheCourseLinkAndCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CourseDetailActivity screen = detail("COURSE", 2, false);
        screen.findViewById(R.id.iv_right).performClick();
        // The share sheet is a PopupWindow, read back as the application's latest popup.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.tv_share_wx).performClick();
        // The share is started as a chooser, and the real send intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://www.lessons.example:82/share/course/2"));
        assertEquals("初中英语语法精讲", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Choosing a share target also closes the sheet.
        assertFalse(pop.isShowing());
        Wait.idle();
    }
}
