/*
 * Status bar helpers that do nothing on versions too old for them: the colour needs API 21 and the
 * dark icons need API 23.
 */
package com.cylaren.core.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Colours the status bar, darkened by statusBarAlpha (0 = the colour itself, 255 = black).
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Scales each channel by what the alpha leaves. Alpha 51 keeps 0.8, so red 200 becomes
        // 160. Color.rgb makes the result fully opaque.
        float keep = 1 - statusBarAlpha / 255f;
        int darkened = Color.rgb((int) (Color.red(color) * keep), (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
        // The translucent flag is cleared and the bar-background flag is set, because
        // setStatusBarColor has no effect otherwise.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(darkened);
    }

    /**
     * Dark status bar icons, for light bars.
     */
    public static void statusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Ors the flag into the current ones so the other system UI flags stay set.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
