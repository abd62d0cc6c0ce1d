package com.yandex.metrica;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Declared in the library's manifest; ServiceEnabler turns it on when the package reports it
 * disabled. It offers no binding.
 */
public class MetricaService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Null tells the system that clients cannot bind to this service.
        return null;
    }
}
