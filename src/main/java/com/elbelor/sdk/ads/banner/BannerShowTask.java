/*
 * Attaches a container to a banner, makes it visible and marks the banner visible when the main
 * handler runs it.
 */
package com.elbelor.sdk.ads.banner;

import android.view.View;
import android.view.ViewGroup;

/**
 * Shows a banner in its container; BannerShowRunnable posts it on BannerBase.mainHandler.
 */
final class BannerShowTask {

    private final BannerBase banner;
    private final ViewGroup container;

    BannerShowTask(BannerBase banner, ViewGroup container) {
        this.banner = banner;
        this.container = container;
    }

    static void show(BannerShowTask task) {
        // Recorded first so BannerHideTask can later find and hide this container.
        task.banner.container = task.container;
        task.container.setVisibility(View.VISIBLE);
        task.banner.visible = true;
    }
}
