package com.yandex.metrica;

/**
 * Plain holders for a report's sessions and events; nothing serialises them.
 */
public final class MetricaProto {

    public static final class ReportMessage {

        public static final class Session {

            /**
             * Starts empty rather than null, so code can loop over events without a null check.
             */
            public Event[] events = new Event[0];

            public static final class Event {
                public int type;
                public String name;
                public byte[] value;
            }
        }
    }
}
