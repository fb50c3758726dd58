package com.cylaren.core.base;

import android.app.Application;

/**
 * Application base: keeps the running instance for the classes that have no Context at hand.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }
}
