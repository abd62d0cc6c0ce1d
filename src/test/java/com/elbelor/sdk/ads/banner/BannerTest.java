/*
 * Robolectric tests of banner behaviour through DefaultBanner: how report params and limits
 * combine app config with the stored widget id and built-in defaults, how listeners are called,
 * how deactivate and resume change state, and that show and hide take effect only once the main
 * looper runs.
 */
package com.elbelor.sdk.ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.elbelor.sdk.ads.fastTrack.AdConfig;
import com.elbelor.sdk.configuration.ConfigManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void makeBannerReportsWidgetIdUnlessConfigOverrides() {
        // Set before the banner is built so its report params can pick it up.
        ConfigManager.getInstance(context).setWidgetId("w1");
        DefaultBanner banner = new DefaultBanner(new AdConfig(), context);
        // With no config params, the widget id appears under both keys.
        assertEquals("w1", banner.reportParams.get("widget_id"));
        assertEquals("w1", banner.reportParams.get("wdid"));

        AdConfig config = new AdConfig();
        // A config entry replaces the derived "wdid", but "widget_id" still comes from
        // ConfigManager.
        config.setReportParams(Collections.singletonMap("wdid", "own"));
        banner = new DefaultBanner(config, context);
        assertEquals("w1", banner.reportParams.get("widget_id"));
        assertEquals("own", banner.reportParams.get("wdid"));
    }

    @Test
    public void limitsFallBackFromPlacementToDefaultToBuiltIn() {
        AdConfig config = new AdConfig();
        DefaultBanner banner = new DefaultBanner(config, context);
        // Empty config: built-in 10000 limit, 100 count limit, and the placement is enabled.
        assertEquals(10000, (int) banner.getLimit("top"));
        assertEquals(100, (int) banner.getCountLimit("top"));
        assertTrue(banner.isEnabled("top"));

        // Config is changed after the banner was built; the asserts below show the banner reads it
        // on each call.
        config.setIntLimits(Collections.singletonMap("top", 5));
        config.setDefaultLimit(50);
        config.setCountLimits(Collections.singletonMap("top", 2));
        config.setDefaultCountLimit(20);
        Map<String, Boolean> bools = new HashMap<String, Boolean>();
        bools.put("top", false);
        config.setBoolLimits(bools);
        assertEquals(5, (int) banner.getLimit("top"));
        // "bottom" has no entry, so the default of 50 applies; a null placement also falls back to
        // it.
        assertEquals(50, (int) banner.getLimit("bottom"));
        assertEquals(50, (int) banner.getLimit(null));
        assertEquals(2, (int) banner.getCountLimit("top"));
        assertEquals(20, (int) banner.getCountLimit(null));
        // Only the explicit false disables; placements missing from the map stay enabled.
        assertFalse(banner.isEnabled("top"));
        assertTrue(banner.isEnabled("bottom"));
        assertTrue(banner.isEnabled(null));
    }

    @Test
    public void requestAdFailsAtOnceAndSendEventOpensThenCompletes() {
        DefaultBanner banner = new DefaultBanner(new AdConfig(), context);
        // No listener is set yet, so this event must leave no trace in calls.
        banner.sendEvent("click", "top");
        StringBuilder calls = new StringBuilder();
        // requestAd reports failure at once, before any looper run.
        banner.requestAd(new Listener(calls), "top");
        banner.setStateListener(new Listener(calls));
        banner.sendEvent("click", "top");
        // One failure, then the second sendEvent gives open followed by complete.
        assertEquals("failed open complete ", calls.toString());
    }

    @Test
    public void deactivateAndResumeWithNewContext() {
        DefaultBanner banner = new DefaultBanner(new AdConfig(), context);
        // deactivate clears active; resume sets it again and swaps in the new context.
        banner.deactivate();
        assertFalse(banner.active);
        Context other = new ContextWrapper(context);
        banner.resume(other);
        assertTrue(banner.active);
        assertSame(other, banner.getContext());
    }

    @Test
    public void showAndHideRunOnMainHandler() {
        DefaultBanner banner = new DefaultBanner(new AdConfig(), context);
        FrameLayout container = new FrameLayout(context);
        container.setVisibility(View.GONE);
        // Posting alone must not run the task; visible flips only when idle drains the main
        // looper.
        banner.mainHandler.post(BannerShowRunnable.create(new BannerShowTask(banner, container)));
        assertFalse(banner.visible);
        // Robolectric's paused main looper runs queued messages here.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(banner.visible);
        assertEquals(View.VISIBLE, container.getVisibility());

        banner.mainHandler.post(BannerHideRunnable.create(new BannerHideTask(banner)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(banner.visible);
        // Hide reverts both the flag and the container's visibility.
        assertEquals(View.GONE, container.getVisibility());
    }

    /**
     * Implements both listener interfaces and appends each callback name with a trailing space to
     * one shared builder, so a test can check the order of calls as one string.
     */
    private static class Listener implements BannerBase.BannerEventListener, BannerBase.BannerStateListener {
        private final StringBuilder calls;

        Listener(StringBuilder calls) {
            this.calls = calls;
        }

        public void onFailed() { calls.append("failed "); }
        public void onOpen() { calls.append("open "); }
        public void onComplete() { calls.append("complete "); }
        public void onLoaded() { calls.append("loaded "); }
        public void onError(String error) { calls.append("error "); }
        public void onClicked() { calls.append("clicked "); }
        public void onClosed() { calls.append("closed "); }
        public void onShown() { calls.append("shown "); }
        public void onDismiss() { calls.append("dismiss "); }
        public void onLeave() { calls.append("leave "); }
    }
}
