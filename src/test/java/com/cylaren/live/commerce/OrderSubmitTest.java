/*
 * Drives the order-submit screen against the test backend. setUp logs student1 in on a reset
 * server. open adds a course to the cart and starts the screen from the returned cart line id.
 * Each test taps settle, waits for the screen to finish, then reads the toast and the server's
 * unpaid orders. The chosen pay type is checked on the newest unpaid order, so the checks rely on
 * listIndent returning newest first.
 */
package com.cylaren.live.commerce;

import android.widget.TextView;

import com.cylaren.live.R;
import com.cylaren.live.activity.OrderSubmitActivity;
import com.cylaren.live.bean.IndentBean;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.AccountService;
import com.cylaren.live.testing.Wait;
import com.cylaren.live.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * An order submitted and paid through a payment stand-in stays unpaid; the pay type picks
 * the SDK (Alipay in the app, WeChat through its entry screen).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSubmitTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from a freshly reset server and the
        // unpaid-order count below starts from the same state.
        Shop.login();
    }

    private OrderSubmitActivity open(int courseId) {
        IntentController.toOrderSubmit(Shop.app(), Shop.addToCart(courseId));
        final OrderSubmitActivity submit = Shop.next(OrderSubmitActivity.class);
        // Returns only once settle is enabled, so callers never click it while it is still
        // disabled.
        Wait.until(() -> submit.findViewById(R.id.btn_settle).isEnabled());
        return submit;
    }

    /** student1's unpaid orders, newest first, as the server has them. */
    private List<IndentBean> unpaid() {
        // Asks the server directly for status INIT, page 1, page size 10, blocking on the first
        // emission; each call is a fresh request.
        return RestApi.getInstance().create(AccountService.class).listIndent("INIT", 1, 10).toBlocking().first().getResult().getOrderList();
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysUnpaid() {
        final OrderSubmitActivity submit = open(4);
        assertEquals("¥79", ((TextView) submit.findViewById(R.id.tv_total_price)).getText().toString());
        submit.findViewById(R.id.btn_settle).performClick();
        // Finishing marks the end of handling the payment answer, so the toast and
        // started-activity checks come after it.
        Wait.until(submit::isFinishing);
        assertEquals("订单未支付，可在我的订单中继续支付", ShadowToast.getTextOfLatestToast());
        // The Alipay path starts no further screen, unlike the WeChat path below.
        assertNull(shadowOf(submit).getNextStartedActivity());
        assertEquals(2, unpaid().size());
        assertEquals("ALIPAY", unpaid().get(0).getPayType());
    }

    @Test
    public void weixinGoesThroughWeChatsEntryScreen() {
        final OrderSubmitActivity submit = open(2);
        submit.findViewById(R.id.rb_wxpay).performClick();
        submit.findViewById(R.id.btn_settle).performClick();
        // The WeChat path goes through a started activity, so the test waits for one to be queued;
        // Shop.next then asserts it is WXPayEntryActivity and creates it.
        Wait.until(() -> shadowOf(Shop.app()).peekNextStartedActivity() != null);
        Shop.next(WXPayEntryActivity.class);
        Wait.until(submit::isFinishing);
        assertEquals("订单未支付，可在我的订单中继续支付", ShadowToast.getTextOfLatestToast());
        assertEquals("WEIXIN", unpaid().get(0).getPayType());
    }
}
