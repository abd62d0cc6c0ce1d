/*
 * Wraps a BannerHideTask as a Runnable; run passes the wrapped task to the static
 * BannerHideTask.hide.
 */
package com.elbelor.sdk.ads.banner;

final class BannerHideRunnable implements Runnable {

    private final BannerHideTask task;

    private BannerHideRunnable(BannerHideTask task) {
        this.task = task;
    }

    public static Runnable create(BannerHideTask task) {
        return new BannerHideRunnable(task);
    }

    @Override
    public void run() {
        BannerHideTask.hide(task);
    }
}
