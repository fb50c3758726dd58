package com.cylaren.live.application;

import android.content.Context;

import com.cylaren.core.base.BaseApplication;

/**
 * The application: gives the classes without a Context of their own the application context.
 */
public class App extends BaseApplication {
    public static Context mContext;
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
    }

    public static App getInstance() {
        return instance;
    }
}
