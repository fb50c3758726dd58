/*
 * One static instance keeps a Stack used as a list. Lookups compare the exact class, so a subclass
 * of the given class never matches.
 */
package com.cylaren.core.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The open activities, newest last (BaseActivity adds and removes them).
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> activities = new Stack<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity currentActivity() {
        // Returns null when no activity is open, rather than letting lastElement throw.
        return activities.isEmpty() ? null : activities.lastElement();
    }

    public Activity getActivity(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) {
                // Iteration starts at the oldest entry, so the oldest open activity of that class
                // is returned.
                return activity;
            }
        }
        return null;
    }

    public void finishActivity(Class<?> cls) {
        // Loops over a copy, so the stack can change during the loop without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * Leaves the app: every open activity finishes.
     */
    public void appExit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared at once, because finish only schedules destruction and each onDestroy removal
        // comes later.
        activities.clear();
    }
}
