/*
 * Wraps one SharedPreferences: reads go straight to it, while putLong batches into a shared editor
 * that commit writes and then drops.
 */
package com.yandex.metrica.impl.storage;

import android.content.SharedPreferences;

/**
 * Values put here are held in one editor until commit writes them.
 */
public class PreferencesStorage {

    private final SharedPreferences preferences;
    /**
     * Null while nothing is pending; created lazily by the first putLong after a commit.
     */
    private SharedPreferences.Editor editor;

    PreferencesStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Reads the stored preferences, so a value put but not yet committed is not seen here.
     */
    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public synchronized void putLong(String key, long value) {
        if (editor == null) {
            editor = preferences.edit();
        }
        editor.putLong(key, value);
    }

    public synchronized void commit() {
        if (editor != null) {
            // Writes synchronously; resetting editor makes the next put start a new batch.
            editor.commit();
            editor = null;
        }
    }
}
