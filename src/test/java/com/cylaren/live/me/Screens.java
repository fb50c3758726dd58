package com.cylaren.live.me;

import com.cylaren.live.testing.LoggedIn;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cylaren.live.R;
import com.cylaren.live.activity.MainActivity;
import com.cylaren.live.bean.UserBean;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.testing.Backend;
import com.cylaren.live.testing.Wait;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support of this package: student1 logged in as the login screen saves him, the main screen
 * on its 我的 tab, the screen the app started last, rows of a list, a refresh the server fails.
 */
final class Screens {
    static MainActivity main;
    private static ActivityController<MainActivity> controller;

    private Screens() {
    }

    /** Logs in, starts the main screen, chooses 我的 and taps its row; returns what that opened. */
    static <T extends Activity> T fromMine(int row, Class<T> type) {
        Backend.start();
        Backend.reset();
        UserBean user = LoggedIn.as("student1");
        SPManager.saveSection(user.getSubjectId(), "");
        SPManager.saveGrade(user.getGrade(), user.getGradeName());
        EventBus.getDefault().removeAllStickyEvents();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        click(main, R.id.rb_user_info);
        click(main, row);
        return next(type);
    }

    /** Destroys the main screen, so its fragments leave the event bus. */
    static void stop() {
        if (controller != null && !main.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** The screen the app started last, created and shown; permission requests are passed over. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("nothing started", intent);
        } while (intent.getComponent() == null);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Wait.idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Pulls the shown list to refresh while the server fails its path; waits for the error state
     * and for the list to show no rows.
     */
    static void refreshFails(Activity screen, int refreshId, String path, RecyclerView list) {
        Wait.until(() -> list.getChildCount() > 0);
        Backend.failNext(path);
        ((SmartRefreshLayout) screen.findViewById(refreshId)).autoRefresh();
        Wait.until(() -> screen.findViewById(R.id.empty_layout).isShown());
        Wait.until(() -> list.getChildCount() == 0);
    }

    /** Waits for n rows and taps row i. */
    static void tap(RecyclerView list, int n, int i) {
        Wait.until(() -> list.getAdapter().getItemCount() == n);
        list.scrollToPosition(i);
        Wait.until(() -> list.findViewHolderForAdapterPosition(i) != null);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        Wait.idle();
    }
}
