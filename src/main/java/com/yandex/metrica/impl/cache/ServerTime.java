/*
 * Holds the difference between server time and device time, in whole seconds, as a process-wide
 * singleton. init loads the last stored offset from preferences, and setServerTime recomputes the
 * offset and saves it. A setServerTime made before init stays only in memory, and init later
 * replaces it with the stored value.
 */
package com.yandex.metrica.impl.cache;

import android.content.Context;
import android.text.format.DateUtils;

import com.yandex.metrica.impl.storage.PreferencesStorage;
import com.yandex.metrica.impl.storage.ServicePreferences;
import com.yandex.metrica.impl.storage.StorageFactory;

public class ServerTime {

    private volatile long offsetSeconds;

    private ServicePreferences storage;

    private ServerTime() {

    }

    /**
     * The holder class creates the instance on the first getInstance call, under the JVM's class
     * initialization lock.
     */
    static class Holder {
        static ServerTime INSTANCE = new ServerTime();
    }

    public static ServerTime getInstance() {
        return Holder.INSTANCE;
    }


    public synchronized void setServerTime(long serverTime) {
        // Integer division truncates toward zero: a server 5,500 ms ahead gives 5, and one 1,500
        // ms behind gives -1.
        offsetSeconds = (serverTime - System.currentTimeMillis()) / DateUtils.SECOND_IN_MILLIS;
        if (storage != null) {
            storage.putServerTimeOffset(offsetSeconds);
            storage.commit();
        }
    }

    public synchronized void init(Context context) {
        if (context != null) {
            PreferencesStorage settings = StorageFactory.getInstance(context).getPreferencesStorage();
            storage = new ServicePreferences(settings);
            // Defaults to 0 when no offset has been stored.
            offsetSeconds = storage.getServerTimeOffset(0L);
        }
    }

    public synchronized long getOffset() {
        return offsetSeconds;
    }
}
