/*
 * Checks that EnableServiceTask switches a disabled MetricaService entry to enabled and that a
 * null context does not make run throw.
 */
package com.yandex.metrica.impl.cache;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.yandex.metrica.MetricaService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceEnablerTest {

    @Test
    public void enablesDisabledServiceAndSwallowsFailures() {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager packageManager = context.getPackageManager();
        // Registers the service as disabled in Robolectric's package manager so the task has
        // something to change.
        ServiceInfo service = new ServiceInfo();
        service.packageName = context.getPackageName();
        service.name = MetricaService.class.getName();
        service.enabled = false;
        shadowOf(packageManager).addOrUpdateService(service);

        new ServiceEnabler.EnableServiceTask(context).run();
        // The task must set the explicit enabled state, not leave the default.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                packageManager.getComponentEnabledSetting(new ComponentName(context, MetricaService.class)));

        // Must return without an exception; the test fails if run throws.
        new ServiceEnabler.EnableServiceTask(null).run();
    }
}
