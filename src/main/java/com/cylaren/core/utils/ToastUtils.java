/*
 * Shows short toasts through the application context; a call on the main thread shows one at once,
 * and a call from any other thread posts the same work to the main looper.
 */
package com.cylaren.core.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.cylaren.core.base.BaseApplication;

/**
 * Short toasts from any thread: a call off the main thread is posted to it.
 */
public class ToastUtils {

    public static void showShort(CharSequence text) {
        showShort(BaseApplication.getInstance(), text);
    }

    public static void show(CharSequence text) {
        showShort(BaseApplication.getInstance(), text);
    }

    public static void showShort(Context context, final CharSequence text) {
        final Context appContext = context.getApplicationContext();
        // A thread with no looper gets null from myLooper, which fails this test and so takes the
        // posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
