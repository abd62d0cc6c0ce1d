/*
 * Lazily creates, once per process, a PreferencesStorage over the "metrica_preferences" file and
 * hands out that same instance to every caller.
 */
package com.yandex.metrica.impl.storage;

import android.content.Context;

/**
 * One instance per process, holding the storage over the app's SharedPreferences.
 */
public final class StorageFactory {

    private static final String PREFERENCES_NAME = "metrica_preferences";

    private static StorageFactory instance;

    private final PreferencesStorage preferencesStorage;

    private StorageFactory(Context context) {
        preferencesStorage = new PreferencesStorage(
                context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
    }

    /**
     * Synchronized so two threads can't build two instances; only the first caller's context is
     * used, and later contexts are ignored.
     */
    public static synchronized StorageFactory getInstance(Context context) {
        if (instance == null) {
            instance = new StorageFactory(context);
        }
        return instance;
    }

    public PreferencesStorage getPreferencesStorage() {
        return preferencesStorage;
    }
}
