/*
 * Keeps the server time offset, in seconds, in PreferencesStorage under one key.
 */
package com.yandex.metrica.impl.storage;

public class ServicePreferences {

    private static final String SERVER_TIME_OFFSET = "server_time_offset";

    private final PreferencesStorage storage;

    public ServicePreferences(PreferencesStorage storage) {
        this.storage = storage;
    }

    /**
     * Only queued in the storage's editor; nothing is written until commit.
     */
    public void putServerTimeOffset(long offsetSeconds) {
        storage.putLong(SERVER_TIME_OFFSET, offsetSeconds);
    }

    /**
     * defaultValue comes back when no offset has been committed yet.
     */
    public long getServerTimeOffset(long defaultValue) {
        return storage.getLong(SERVER_TIME_OFFSET, defaultValue);
    }

    public void commit() {
        storage.commit();
    }
}
