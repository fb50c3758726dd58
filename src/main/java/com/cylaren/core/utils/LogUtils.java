/*
 * Sends every message under one fixed tag at the chosen priority.
 */
package com.cylaren.core.utils;

import android.util.Log;

/**
 * Logs its arguments on one line; a Throwable among them adds its stack trace.
 */
public class LogUtils {
    private static final String TAG = "cylaren";

    public static void i(Object... contents) {
        log(Log.INFO, contents);
    }

    public static void w(Object... contents) {
        log(Log.WARN, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, contents);
    }

    private static void log(int priority, Object... contents) {
        StringBuilder text = new StringBuilder();
        for (Object content : contents) {
            if (content instanceof Throwable) {
                // A Throwable starts a new line with its full stack trace, so the message runs
                // over several lines from there.
                text.append('\n').append(Log.getStackTraceString((Throwable) content));
            } else {
                // A space follows each argument and the final trim drops the last one, so i("a",
                // 1) logs "a 1". A null argument appends the text null.
                text.append(content).append(' ');
            }
        }
        Log.println(priority, TAG, text.toString().trim());
    }
}
