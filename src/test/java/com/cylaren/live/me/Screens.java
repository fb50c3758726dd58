package com.cylaren.live.me;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cylaren.live.bean.UserBean;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.testing.Backend;
import com.cylaren.live.testing.Wait;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support of this package: a logged-in student1 (as the login screen saves him), the screen
 * the app started last, rows of a list.
 */
final class Screens {

    private Screens() {
    }

    static void login() {
        Backend.start();
        Backend.reset();
        UserBean user = new Gson().fromJson(Backend.login("student1", "abc123"), UserBean.class);
        SPManager.saveToken(user.getToken());
        SPManager.saveUser(user);
        SPManager.saveSection(user.getSubjectId(), "");
        SPManager.saveGrade(user.getGrade(), user.getGradeName());
        SPManager.changeLogin(RuntimeEnvironment.getApplication(), true);
    }

    /** The activity last started (by any context), created and shown. */
    static <T extends Activity> T next(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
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
