/*
 * Immutable event: a name, a string value and an int type; per AppMetricaLoggerTest the logger
 * prints the name, and the value only for type 4.
 */
package com.yandex.metrica.impl;

public class EventReport {

    private final String name;
    private final String value;
    private final int type;

    public EventReport(String name, String value, int type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
