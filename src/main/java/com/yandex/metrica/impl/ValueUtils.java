/*
 * Null-handling helpers: pick a fallback for null, and compare two values where null is allowed.
 */
package com.yandex.metrica.impl;

public final class ValueUtils {

    /**
     * Only null picks the default; an empty string or zero is kept.
     */
    public static <T> T valueOrDefault(T value, T defaultValue) {
        return value == null ? defaultValue : value;
    }

    /**
     * Null-safe equals: two nulls are equal.
     */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
