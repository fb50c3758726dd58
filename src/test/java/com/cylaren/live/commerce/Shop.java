package com.cylaren.live.commerce;

import com.cylaren.live.testing.LoggedIn;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.CourseService;
import com.cylaren.live.testing.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the commerce tests share: student1 logged in on a fresh server, the screens the app starts. */
final class Shop {

    private Shop() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void login() {
        Backend.start();
        Backend.reset();
        LoggedIn.as("student1");
    }

    /** What the course detail's add-to-cart sends; returns the cart line id. */
    static String addToCart(int courseId) {
        return RestApi.getInstance().create(CourseService.class).addShoppingCart(courseId).toBlocking().first().getResult().getId();
    }

    /** The screen the app started last, created and shown. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Row position of a list, laid out tall enough to hold every row. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
