package com.elbelor.sdk.ads.banner;

import android.view.View;

/**
 * Hides a banner's container, when it has one; BannerHideRunnable posts it on
 * BannerBase.mainHandler.
 */
final class BannerHideTask {

    private final BannerBase banner;

    BannerHideTask(BannerBase banner) {
        this.banner = banner;
    }

    /**
     * Clears visible even when no container was ever set; only the view change needs a container.
     */
    static void hide(BannerHideTask task) {
        task.banner.visible = false;
        if (task.banner.container != null) {
            task.banner.container.setVisibility(View.GONE);
        }
    }
}
