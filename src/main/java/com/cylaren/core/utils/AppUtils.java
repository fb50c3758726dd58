/*
 * exitApp finishes every activity that AppManager tracks and ignores its context.
 * getAppVersionCode returns -1 when the package is not found.
 */
package com.cylaren.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    public static void exitApp(Context context) {
        AppManager.getAppManager().appExit();
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
