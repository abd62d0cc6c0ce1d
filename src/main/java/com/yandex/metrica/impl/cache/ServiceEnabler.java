/*
 * Turns the library's MetricaService back on in the app's own package when the package manager
 * reports it disabled. EnableServiceTask does this work in run() and returns nothing. Any
 * exception, such as the package not being found, is swallowed and leaves the service as it was.
 */
package com.yandex.metrica.impl.cache;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.yandex.metrica.MetricaService;

public class ServiceEnabler {
    public static final class EnableServiceTask implements Runnable {
        final Context context;

        public EnableServiceTask(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            try {
                PackageManager packageManager = context.getPackageManager();
                // GET_DISABLED_COMPONENTS is needed so that a disabled service still appears in
                // info.services.
                PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES
                        | PackageManager.GET_DISABLED_COMPONENTS);

                if (null != info.services) {
                    for (ServiceInfo service : info.services) {
                        // The service is found by comparing its fully qualified class name with
                        // the name of each declared service.
                        if (MetricaService.class.getName().equals(service.name)){
                            if (!service.enabled) {
                                ComponentName cn = new ComponentName(context, MetricaService.class);
                                // DONT_KILL_APP keeps the running app process alive while the
                                // component's state changes.
                                packageManager.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,  PackageManager.DONT_KILL_APP);
                            }
                        }
                    }
                }

            } catch (Exception e) {

            }
        }
    }
}
