package com.elbelor.sdk.configuration;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One instance per process. The widget id is kept in the app's SharedPreferences, so it outlasts a
 * restart; getWidgetId gives null until one is set.
 */
public class ConfigManager {

    private static final String PREFERENCES_NAME = "elbelor_sdk_config";
    private static final String WIDGET_ID = "widget_id";

    private static ConfigManager instance;

    private final SharedPreferences preferences;

    private ConfigManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context builds the instance; contexts passed later are ignored.
     */
    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context);
        }
        return instance;
    }

    public String getWidgetId() {
        return preferences.getString(WIDGET_ID, null);
    }

    public void setWidgetId(String widgetId) {
        // apply writes to disk in the background, but a read in this process right after already
        // sees the value.
        preferences.edit().putString(WIDGET_ID, widgetId).apply();
    }
}
