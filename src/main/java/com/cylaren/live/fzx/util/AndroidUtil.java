/*
 * Returns Settings.Secure.ANDROID_ID, read through the given context's content resolver.
 */
package com.cylaren.live.fzx.util;

import android.content.Context;
import android.provider.Settings;

public class AndroidUtil {

    /**
     * The device's Android id.
     */
    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
