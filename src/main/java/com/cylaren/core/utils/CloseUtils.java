/*
 * Closes each stream in order, skipping nulls and swallowing IOException, so one failed close does
 * not stop the others.
 */
package com.cylaren.core.utils;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtils {

    public static void closeIOQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
