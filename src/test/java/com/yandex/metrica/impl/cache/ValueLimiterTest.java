/*
 * Tests ValueLimiter's truncation helpers and its size-limited map insert, counting AppMetrica log
 * lines to see when a warning is printed.
 */
package com.yandex.metrica.impl.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ValueLimiterTest {

    private final ValueLimiter limiter = new ValueLimiter();

    @Before
    public void setUp() {
        // Logging must be on, or the warning counts below would stay at zero.
        AppMetricaLogger.getInstance().enable();
    }

    @Test
    public void truncateUtf8CutsByBytes() {
        assertEquals("a\uFFFD", limiter.truncateUtf8("a\u00f1b", 2));
        assertEquals("a\u00f1b", limiter.truncateUtf8("a\u00f1b", 4));
        assertNull(limiter.truncateUtf8(null, 1));
    }

    @Test
    public void truncateWithLogCutsByCharsAndWarns() {
        // Cuts by chars, not bytes, and logs one warning; an untouched value logs nothing.
        assertEquals("a\u00f1", limiter.truncateWithLog("a\u00f1b", 2, "name"));
        assertEquals(1, ShadowLog.getLogsForTag("AppMetrica").size());
        assertEquals("ab", limiter.truncateWithLog("ab", 2, "name"));
        assertEquals(1, ShadowLog.getLogsForTag("AppMetrica").size());
    }

    @Test
    public void putLimitedDropsNewKeysOnceFullButOverwrites() {
        // With this config the map holds at most two keys, and keys longer than three chars are
        // cut.
        ValueLimiter.LimitConfig cfg = new ValueLimiter.LimitConfig(2, 3, 3);
        Map<String, String> map = new HashMap<String, String>();
        limiter.putLimited(map, "a", "1", cfg, "attributes");
        limiter.putLimited(map, "bbbb", "2", cfg, "attributes");
        limiter.putLimited(map, "c", "3", cfg, "attributes");
        // "c" was dropped as a new key once two were present, but the existing "a" is overwritten.
        limiter.putLimited(map, "a", "4", cfg, "attributes");
        Map<String, String> expected = new HashMap<String, String>();
        expected.put("a", "4");
        expected.put("bbb", "2");
        assertEquals(expected, map);
        // Two warnings: the key cut to "bbb" and the dropped "c".
        assertEquals(2, ShadowLog.getLogsForTag("AppMetrica").size());
        // A null map gives null.
        assertNull(limiter.putLimited(null, "a", "1", cfg, "attributes"));
    }

    @Test
    public void differsAndTruncateBytes() {
        assertFalse(limiter.differs(null, null));
        assertFalse(limiter.differs("a", "a"));
        assertTrue(limiter.differs("a", null));
        // A longer array is cut to its first n bytes; a shorter one comes back as the same
        // instance.
        assertArrayEquals(new byte[] {1, 2}, limiter.truncateBytes(new byte[] {1, 2, 3}, 2));
        byte[] small = {1};
        assertSame(small, limiter.truncateBytes(small, 2));
    }
}
