package com.cylaren.live.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cylaren.live.R;
import com.cylaren.live.activity.CourseDetailActivity;
import com.cylaren.live.activity.MainActivity;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.testing.Backend;
import com.cylaren.live.testing.Wait;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen as the user reaches it: a chosen section and grade, logged in or not.
 */
final class Tabs {
    static final int[] BUTTONS = {R.id.rb_spelling_class, R.id.rb_live_course, R.id.rb_mine_course, R.id.rb_user_info};
    private static ActivityController<MainActivity> controller;

    private Tabs() {
    }

    static void choose(int sectionId, int gradeId) {
        SPManager.saveSection(sectionId, "");
        SPManager.saveGrade(gradeId, "");
    }

    /** Starts the main screen on the given tab (0..3). */
    static MainActivity start(int tab) {
        Backend.start();
        EventBus.getDefault().removeAllStickyEvents();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(BUTTONS[tab]).performClick();
        Wait.idle();
        return main;
    }

    /** The screen of the last start recreated, as after a rotation. */
    static MainActivity recreate() {
        return controller.recreate().get();
    }

    /** Destroys the screen of the last start, so its fragments leave the event bus. */
    static void stop() {
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        controller = null;
    }

    /** The shown view with that id (fragments of hidden tabs keep theirs). */
    static <T extends View> T shown(Activity screen, int id) {
        return find(screen.getWindow().getDecorView(), id);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, int id) {
        if (!view.isShown()) return null;
        if (view.getId() == id) return (T) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view of the pager's current page. */
    static View page(ViewPager pager) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /** Lays the list out and returns the row's view at the position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The intent of the screen started from the activity next, or null. */
    static Intent nextIntent(Activity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // The permission requests of the main screen name no screen.
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(screen).getNextStartedActivity();
        }
        return intent;
    }

    /** The screen started from the activity next, or null. */
    static Class<?> next(Activity screen) {
        Intent intent = nextIntent(screen);
        try {
            return intent == null ? null : Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The course whose detail the activity opened next, or -1. */
    static int nextCourse(Activity screen) {
        Intent intent = nextIntent(screen);
        return intent == null || !CourseDetailActivity.class.getName().equals(intent.getComponent().getClassName())
                ? -1 : intent.getIntExtra(CourseDetailActivity.COURSE_ID, -1);
    }
}
