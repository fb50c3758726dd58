/*
 * Tests the shopping cart screen. Two courses are added through Shop and the cart is opened; it
 * lists both with a total. Deleting a line updates the list and the total, settling passes the
 * remaining course's id to the order screen, and deleting the last line shows the empty layout and
 * hides the settlement bar. setUp logs in through Shop first.
 */
package com.cylaren.live.commerce;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cylaren.live.R;
import com.cylaren.live.activity.OrderSubmitActivity;
import com.cylaren.live.activity.ShoppingCartActivity;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The cart lists what was added with its total, deletes, settles, and shows its empty state. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Before
    public void setUp() {
        Shop.login();
    }

    @Test
    public void listsTotalsDeletesSettlesAndEmpties() {
        Shop.addToCart(2);
        // The id string returned for course 4 is kept to match the ids handed on at settlement.
        String physics = Shop.addToCart(4);
        IntentController.toShoppingCart(Shop.app());
        ShoppingCartActivity cart = Shop.next(ShoppingCartActivity.class);
        final RecyclerView lines = cart.findViewById(R.id.rv_cart);
        final TextView total = cart.findViewById(R.id.tv_total_price);
        Wait.until(() -> lines.getAdapter().getItemCount() == 2);
        // ¥128 is both courses together; after the English line is deleted ¥79 remains, so that
        // line was 128 − 79 = ¥49.
        assertEquals("¥128", total.getText().toString());
        View english = Shop.row(lines, 0);
        assertEquals("初中英语语法精讲", ((TextView) english.findViewById(R.id.tv_course_name)).getText().toString());
        assertEquals("点播", ((TextView) english.findViewById(R.id.tv_course_type)).getText().toString());

        english.findViewById(R.id.tv_course_delete).performClick();
        // The delete reloads the list asynchronously, so the count and the new total are waited
        // for together.
        Wait.until(() -> lines.getAdapter().getItemCount() == 1 && "¥79".equals(total.getText().toString()));

        cart.findViewById(R.id.btn_settle).performClick();
        // Only the physics course is left, so its id is the whole EXTRA_IDS value.
        assertEquals(physics, shadowOf(cart).getNextStartedActivity().getStringExtra(OrderSubmitActivity.EXTRA_IDS));

        // After the first delete, row 0 is the physics line.
        Shop.row(lines, 0).findViewById(R.id.tv_course_delete).performClick();
        Wait.until(() -> cart.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cart.findViewById(R.id.ll_settlement).getVisibility());
    }
}
