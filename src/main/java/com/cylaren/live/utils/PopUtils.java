package com.cylaren.live.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * 弹窗辅助
 */
public class PopUtils {

    /**
     * Dims the activity's window behind a popup: 1 is opaque, 0.3 darkens it.
     */
    public static void backgroundAlpha(Context context, float alpha) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
