package com.cylaren.live.testing;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: waiting for the app's background work under Robolectric. Server replies come back
 * on the main looper (RxJava's AndroidSchedulers.mainThread()), which Robolectric runs only when
 * told to.
 * <ul>
 * <li>{@code Wait.until(() -> condition)}: runs the main looper's due tasks again and again until
 * the condition holds; throws AssertionError after 10 s.</li>
 * <li>{@code Wait.until(() -> condition, millis)}: the same with another timeout.</li>
 * <li>{@code Wait.idle()}: runs the main looper's due tasks once.</li>
 * </ul>
 */
public final class Wait {

    private Wait() {
    }

    public static void until(BooleanSupplier condition) {
        until(condition, 10000);
    }

    public static void until(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within " + millis + " ms");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
