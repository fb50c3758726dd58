// Stand-in for the share SDK (com.umeng.socialize), written from this app's calls: the running
// app's package name.
package com.umeng.socialize.utils;

import android.app.ActivityThread;

public class ContextUtil {

    public static String getPackageName() {
        return ActivityThread.currentApplication().getPackageName();
    }
}
