package com.yandex.metrica.impl;

/**
 * Types 3, 4 and 6 are logged; only type 4 shows its value. Type 3 is the native crash.
 */
public final class EventTypes {

    public enum EventType {
        /**
         * A logged type 3 record prints this name in place of its own.
         */
        EVENT_TYPE_NATIVE_CRASH("Native crash");

        private final String name;

        EventType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static boolean isLoggable(int type) {
        return type == 3 || type == 4 || type == 6;
    }

    public static boolean shouldLogValue(int type) {
        return type == 4;
    }
}
