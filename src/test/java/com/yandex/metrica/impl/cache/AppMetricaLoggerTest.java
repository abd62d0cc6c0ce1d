/*
 * Robolectric tests of AppMetricaLogger: nothing prints until enable, each line gets the package
 * prefix, and logEntry and logRecord print only events whose type is 3, 4 or 6, with a value only
 * for type 4.
 */
package com.yandex.metrica.impl.cache;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import com.yandex.metrica.MetricaProto;
import com.yandex.metrica.impl.EventReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppMetricaLoggerTest {

    private final AppMetricaLogger logger = new AppMetricaLogger();

    @Before
    public void setUp() {
        // Sets the prefix from the test application, giving the "[com.elbelor.sdk] : " seen in the
        // expected lines.
        AppMetricaLogger.setPackagePrefix(RuntimeEnvironment.getApplication());
    }

    /**
     * Turns each AppMetrica log line into "priority message", priority being the Log level number,
     * so one list compare checks level and text.
     */
    static List<String> printed() {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppMetrica")) {
            lines.add(item.type + " " + item.msg);
        }
        return lines;
    }

    @Test
    public void printsWithPrefixOnlyAfterEnable() {
        logger.info("hidden %d", 1);
        logger.error("hidden");
        // Before enable, even error output is dropped.
        assertEquals(Arrays.asList(), printed());

        logger.enable();
        logger.info("a %d", 1);
        logger.warn("b %s", "x");
        logger.error("c");
        // "text" can't fill %d; the expected line is the prefix alone with no message.
        logger.info("bad %d", "text");
        String p = "[com.elbelor.sdk] : ";
        assertEquals(Arrays.asList(Log.INFO + " " + p + "a 1", Log.WARN + " " + p + "b x",
                Log.ERROR + " " + p + "c", Log.INFO + " " + p), printed());
    }

    @Test
    public void logEntryPrintsLoggableTypesAndValuesOfType4() {
        logger.enable();
        logger.logEntry(new EventReport("crash", "v", 3), "Event");
        logger.logEntry(new EventReport("custom", "v", 4), "Event");
        // Type 4 with an empty value prints without the "with value" part.
        logger.logEntry(new EventReport("empty", "", 4), "Event");
        // Type 1 is not loggable and prints nothing.
        logger.logEntry(new EventReport("other", "v", 1), "Event");
        String p = Log.INFO + " [com.elbelor.sdk] : Event: ";
        assertEquals(Arrays.asList(p + "crash", p + "custom with value v", p + "empty"), printed());
    }

    @Test
    public void logRecordPrintsTypes3And4And6() {
        logger.enable();
        MetricaProto.ReportMessage.Session session = new MetricaProto.ReportMessage.Session();
        session.events = new MetricaProto.ReportMessage.Session.Event[] {
                event(3, null, null), event(4, "custom", "v"), event(6, "six", "v"), event(1, "one", "v")};
        logger.logRecord(session, "Sent");
        String p = Log.INFO + " [com.elbelor.sdk] : Sent: ";
        assertEquals(Arrays.asList(p + "Native crash", p + "custom with value v", p + "six"), printed());
    }

    private static MetricaProto.ReportMessage.Session.Event event(int type, String name, String value) {
        MetricaProto.ReportMessage.Session.Event event = new MetricaProto.ReportMessage.Session.Event();
        event.type = type;
        event.name = name;
        event.value = value == null ? null : value.getBytes();
        return event;
    }
}
