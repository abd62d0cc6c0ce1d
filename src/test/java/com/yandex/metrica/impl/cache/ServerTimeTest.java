/*
 * Checks that ServerTime keeps the server-minus-local offset in whole seconds and that a second
 * init does not lose it.
 */
package com.yandex.metrica.impl.cache;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerTimeTest {

    @Test
    public void offsetIsTruncatedStoredAndRestoredByInit() {
        Context context = RuntimeEnvironment.getApplication();
        ServerTime serverTime = ServerTime.getInstance();
        serverTime.init(context);
        serverTime.setServerTime(System.currentTimeMillis() - 1500);
        // 1500 ms behind is -1.5 s, cut toward zero to -1; 5900 ms ahead gives 5.
        assertEquals(-1, serverTime.getOffset());
        serverTime.setServerTime(System.currentTimeMillis() + 5900);
        assertEquals(5, serverTime.getOffset());

        serverTime.init(context);
        // Calling init again must leave the offset at 5, not reset it.
        assertEquals(5, serverTime.getOffset());
    }
}
