/*
 * True only when external storage is mounted for both reading and writing.
 */
package com.cylaren.core.utils;

import android.os.Environment;

public class SDCardUtils {

    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
