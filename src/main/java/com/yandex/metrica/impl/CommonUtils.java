/*
 * Small static helpers: a quiet close, null-or-empty checks for collections and maps, and a check
 * of the running Android API level.
 */
package com.yandex.metrica.impl;

import android.os.Build;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collection;
import java.util.Map;

public final class CommonUtils {

    /**
     * A null closeable is ignored, and an IOException from close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Null and empty both give true, so callers need no separate null check.
     */
    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNullOrEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * True when the running API level is at least level: on 21, level 19 gives true and 23 gives
     * false.
     */
    public static boolean hasApiLevel(int level) {
        return Build.VERSION.SDK_INT >= level;
    }
}
