/*
 * Tests the order list screen. open starts the screen through IntentController. tab selects a page
 * of the pager, finds its fragment and waits until the page has loaded, either empty or with rows.
 * The test is registered on the default EventBus so onPay keeps the payment outcome, which the
 * first test waits on. The second test pays order 3 on the backend before opening, so the paid and
 * refund tabs have an order to work with.
 */
package com.cylaren.live.commerce;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cylaren.live.R;
import com.cylaren.live.activity.CourseDetailActivity;
import com.cylaren.live.activity.IndentActivity;
import com.cylaren.live.activity.ReimburseActivity;
import com.cylaren.live.adapter.IndentAdapter;
import com.cylaren.live.event.OrderPayEvent;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.testing.Backend;
import com.cylaren.live.testing.Wait;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My orders by state with the buttons of each state; paying again stays unpaid, a
 * course line opens the course, cancelling moves the order to 已取消; a paid order's refund moves it to 已退款.
 * student1's orders, newest first: 4 cancelled, 3 unpaid (course 4), 2 and 1 paid.
 */
@RunWith(RobolectricTestRunner.class)
public class IndentTest {
    /**
     * volatile, so a value written by the subscriber on a posting thread other than the test's is
     * seen by the waiting check.
     */
    private volatile OrderPayEvent payEvent;
    private IndentActivity orders;

    @Before
    public void setUp() {
        Shop.login();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPay(OrderPayEvent event) {
        payEvent = event;
    }

    /** The page of the tab, once loaded. */
    private View tab(int position) {
        ((ViewPager) orders.findViewById(R.id.vp_indent)).setCurrentItem(position);
        // This is the tag a FragmentPagerAdapter gives the page at a position, built from the
        // pager's id and that position.
        Fragment page = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_indent + ":" + position);
        final View root = page.getView();
        // A page counts as loaded once it shows either its empty layout or at least one row.
        Wait.until(() -> root.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE
                || ((RecyclerView) root.findViewById(R.id.swipe_target)).getAdapter().getItemCount() > 0);
        return root;
    }

    private RecyclerView list(View page) {
        return page.findViewById(R.id.swipe_target);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void open() {
        IntentController.toIndent(Shop.app());
        orders = Shop.next(IndentActivity.class);
    }

    @Test
    public void statesShowTheirButtonsPayStaysUnpaidOpenCourseCancelMoves() {
        open();
        final RecyclerView all = list(tab(0));
        // On the all tab the rows follow the class comment's order: row 0 is order 4, row 1 is
        // order 3, row 2 is order 2.
        View cancelled = Shop.row(all, 0);
        assertEquals("已取消", text(cancelled, R.id.tv_order_state));
        assertFalse(shown(cancelled, R.id.btn_order_pay) || shown(cancelled, R.id.btn_order_cancel) || shown(cancelled, R.id.btn_order_refund));
        View unpaid = Shop.row(all, 1);
        assertEquals("待付款", text(unpaid, R.id.tv_order_state));
        // One course at ¥79, the same price the cart test shows for course 4.
        assertEquals("共1门课程 合计：¥79", text(unpaid, R.id.tv_order_sum));
        assertTrue(shown(unpaid, R.id.btn_order_pay) && shown(unpaid, R.id.btn_order_cancel) && !shown(unpaid, R.id.btn_order_refund));
        View paid = Shop.row(all, 2);
        assertEquals("已完成", text(paid, R.id.tv_order_state));
        assertTrue(!shown(paid, R.id.btn_order_pay) && !shown(paid, R.id.btn_order_cancel) && shown(paid, R.id.btn_order_refund));

        // the row flags go when the list reloads on the payment's outcome
        final Map<Integer, Boolean> flags = ((IndentAdapter) all.getAdapter()).getExpandedRows();
        // Row 1 is marked expanded so that the flags emptying shows the list reloaded after the
        // payment outcome.
        flags.put(1, true);
        unpaid.findViewById(R.id.btn_order_pay).performClick();
        Wait.until(() -> payEvent != null && flags.isEmpty());
        // Payment does not succeed here, and the order stays unpaid in the same position.
        assertFalse(payEvent.isSuccess());
        assertEquals("待付款", text(Shop.row(all, 1), R.id.tv_order_state));

        ((ViewGroup) Shop.row(all, 1).findViewById(R.id.ll_order_courses)).getChildAt(0).performClick();
        // The course line opens the course detail for course 4; the default -1 makes a missing
        // extra fail.
        Intent course = shadowOf(orders).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(4, course.getIntExtra(CourseDetailActivity.COURSE_ID, -1));

        Shop.row(all, 1).findViewById(R.id.btn_order_cancel).performClick();
        // After cancelling, the order keeps row 1 and only its state changes.
        Wait.until(() -> "已取消".equals(text(Shop.row(all, 1), R.id.tv_order_state)));
    }

    @Test
    public void paidOrderRefunds() {
        // Order 3 is paid first, so the paid tab, 1, holds it at the top and the refund tab, 4,
        // starts out empty.
        assertTrue(Backend.pay(3));
        open();
        View refundTab = tab(4);
        final RecyclerView refunded = list(refundTab);
        assertEquals(View.VISIBLE, refundTab.findViewById(R.id.empty_layout).getVisibility());
        View paid = Shop.row(list(tab(1)), 0);
        // The label prefix is stripped, leaving the bare order number.
        assertEquals("NO3", text(paid, R.id.tv_order_no).replace("订单号：", ""));
        paid.findViewById(R.id.btn_order_refund).performClick();
        final ReimburseActivity refund = Shop.next(ReimburseActivity.class);
        // Submitting with no reason is refused with a toast, and the screen stays open.
        refund.findViewById(R.id.btn_submit).performClick();
        Wait.until(() -> "请填写退款原因".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) refund.findViewById(R.id.et_reason)).setText("时间冲突");
        refund.findViewById(R.id.btn_submit).performClick();
        // With a reason filled in, the submit goes through and the screen finishes.
        Wait.until(refund::isFinishing);

        ((SmartRefreshLayout) tab(4).findViewById(R.id.refresh_layout)).autoRefresh();
        // The refund tab's page is refreshed explicitly, since it loaded empty before the refund;
        // it now holds the one refunded order.
        Wait.until(() -> refunded.getAdapter().getItemCount() == 1);
        assertEquals("已退款", text(Shop.row(refunded, 0), R.id.tv_order_state));
    }
}
