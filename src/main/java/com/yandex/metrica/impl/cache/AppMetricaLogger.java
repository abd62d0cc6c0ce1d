/*
 * Turns report entries and session events into one-line info messages and writes them through a
 * shared singleton logger. The logger starts disabled, so nothing reaches the system log until
 * enable() is called on it, and a static package prefix set by setPackagePrefix goes before every
 * line. logRecord walks a session's events and hands each one to logItem, which filters by event
 * type before it builds the text.
 */
package com.yandex.metrica.impl.cache;

import android.content.Context;
import android.text.TextUtils;

import com.yandex.metrica.MetricaProto;
import com.yandex.metrica.impl.EventReport;
import com.yandex.metrica.impl.EventTypes;
import com.yandex.metrica.impl.ValueUtils;

import java.util.Locale;

public final class AppMetricaLogger extends BaseLogger{

    /**
     * Shared by all instances and empty until setPackagePrefix runs; for a package "a.b" it
     * becomes "[a.b] : ".
     */
    private static String prefix = "";

    private static final AppMetricaLogger instance = new AppMetricaLogger();
    

    // Event types whose items are logged
    private static final int[] reportableTypes = new int[] {
        3,
        6,
        4
    };


    public static void setPackagePrefix(Context context) {
        prefix = String.format("[%s] : ", context.getPackageName());
    }


    /**
     * Passes false to the base, so the instance logs nothing until enable() is called.
     */
    public AppMetricaLogger() {
        super(false);
    }

    public static AppMetricaLogger getInstance() {
        return instance;
    }

    public void logEntry(EventReport entry, String title) {
        if (EventTypes.isLoggable(entry.getType())) {
            StringBuilder sb = new StringBuilder(title).append(": ").append(entry.getName());
            // The value is added only for types that allow it and only when it is non-empty, so an
            // empty value yields just "title: name".
            if (EventTypes.shouldLogValue(entry.getType()) && !TextUtils.isEmpty(entry.getValue())) {
                sb.append(" with value ").append(entry.getValue());
            }
            String message = sb.toString();
            info(message);
        }
    }

    public void logItem(MetricaProto.ReportMessage.Session.Event item, String title) {

        boolean reportable = false;
        for (int type : reportableTypes) {
            if (item.type == type) {
                reportable = true;
                break;
            }
        }
        if (reportable) {
            String itemName;
            // A type 3 event with no name is logged under the native crash type's name instead of
            // an empty string.
            if ((item.type == 3) && TextUtils.isEmpty(item.name)) {
                itemName = EventTypes.EventType.EVENT_TYPE_NATIVE_CRASH.getName();
            } else if (item.type == 4) {
                StringBuilder sb = new StringBuilder(item.name);
                if (item.value != null) {
                    // The raw value bytes are decoded with the platform default charset; a null
                    // value or an empty decoded value leaves only the name.
                    String itemValue = new String(item.value);
                    if (!TextUtils.isEmpty(itemValue)) {
                        sb.append(" with value ").append(itemValue);
                    }
                }
                itemName = sb.toString();
            } else {
                itemName = item.name;
            }
            // For title "Sent" and a type 4 event named "click" with value "x", the line is "Sent:
            // click with value x".
            String message = title + ": " + itemName;
            info(message);
        }
    }

    public void logRecord(MetricaProto.ReportMessage.Session record, String title) {
        for (MetricaProto.ReportMessage.Session.Event item: record.events) {
            logItem(item, title);
        }
    }


    @Override
    String format(String message, Object[] args) {
        // Locale.US keeps number formatting the same whatever the device locale is.
        return String.format(Locale.US, message, args);
    }

    @Override
    public String getTag() {
        return "AppMetrica";
    }

    @Override
    String getPrefix() {
        return ValueUtils.valueOrDefault(prefix, "");
    }


}
