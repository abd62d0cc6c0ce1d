/*
 * Caps the size of strings, byte arrays and string maps, warning through the shared logger when
 * something is cut or dropped. putLimited combines the pieces: it shortens the key and value with
 * truncateWithLog, then applies the entry count from a LimitConfig. The warnings appear only while
 * that logger is enabled.
 */
package com.yandex.metrica.impl.cache;

import android.text.TextUtils;

import com.yandex.metrica.impl.ValueUtils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class ValueLimiter {

    /**
     * The format arguments go in the order name, limit, key, matching the %s, %d and %s
     * placeholders.
     */
    public void logLimitExceeded(String item, int itemLimit, String valueName) {
        AppMetricaLogger.getInstance().warn("The %s has reached the limit of %d items. Item with key %s will be ignored", valueName,
                itemLimit,
                item);
    }

    /**
     * The limit counts UTF-8 bytes, not characters: with limit 2, "é" (2 bytes) is kept whole,
     * while "éa" (3 bytes) is cut to its first 2 bytes.
     */
    public String truncateUtf8(String s, int limit) {
        if (!TextUtils.isEmpty(s)) {
            try {
                byte[] bytes = s.getBytes("UTF-8");
                if (bytes.length > limit) {
                    s = new String(bytes, 0, limit, "UTF-8");
                }
            } catch (UnsupportedEncodingException ex) {
            }
        }
        return s;
    }

    /**
     * The limit counts UTF-16 chars, and the warning quotes the full original value.
     */
    public String truncateWithLog(String value, int maxLength, String valueName) {
        if (value != null && value.length() > maxLength) {
            String truncated = value.substring(0, maxLength);
            AppMetricaLogger.getInstance().warn("\"%s\"'s parameter %s size exceeded limit of %d characters", valueName,
                                                          value,
                                                          maxLength);
            value = truncated;
        }
        return value;
    }

    public Map<String, String> putLimited(Map<String, String> map, String key, String value, LimitConfig cfg, String valueName) {
        // A null map is returned as it is, with nothing logged.
        if (null != map) {
            key = truncateWithLog(key, cfg.getMaxKeyLength(), valueName);
            value = truncateWithLog(value, cfg.getMaxValueLength(), valueName);
            // Keys are compared after truncation. With maxCount 30 and 30 entries already stored,
            // a new key is dropped with a warning, while an existing key is still overwritten.
            if (map.size() >= cfg.getMaxCount() && !map.containsKey(key)) {
                logLimitExceeded(key, cfg.getMaxCount(), valueName);
            } else {
                map.put(key, value);
            }
        }
        return map;
    }

    public boolean differs(String a, String b) {
        return !ValueUtils.areEqual(a, b);
    }

    public byte[] truncateBytes(byte[] value, int maxLength) {
        // Keeps the first maxLength bytes; an array that is not longer is returned as the same
        // instance.
        if (value.length > maxLength) {
            byte[] truncated = new byte[maxLength];
            System.arraycopy(value, 0, truncated, 0, maxLength);
            value = truncated;
        }
        return value;
    }

    public static class LimitConfig {
        private final int maxCount;
        private final int maxKeyLength;
        private final int maxValueLength;

        public LimitConfig(int maxCount, int maxKeyLength, int maxValueLength) {
            this.maxCount = maxCount;
            this.maxKeyLength = maxKeyLength;
            this.maxValueLength = maxValueLength;
        }

        public static LimitConfig defaults() {
            // 30 entries, keys of up to 50 chars and values of up to 100 chars.
            return new LimitConfig(30, 50, 100);
        }

        public int getMaxCount() {
            return maxCount;
        }

        public int getMaxKeyLength() {
            return maxKeyLength;
        }

        public int getMaxValueLength() {
            return maxValueLength;
        }

    }
}
