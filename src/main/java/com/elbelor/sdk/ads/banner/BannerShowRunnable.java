/*
 * Wraps a BannerShowTask as a Runnable; run passes the wrapped task to the static
 * BannerShowTask.show.
 */
package com.elbelor.sdk.ads.banner;

final class BannerShowRunnable implements Runnable {

    private final BannerShowTask task;

    private BannerShowRunnable(BannerShowTask task) {
        this.task = task;
    }

    public static Runnable create(BannerShowTask task) {
        return new BannerShowRunnable(task);
    }

    @Override
    public void run() {
        BannerShowTask.show(task);
    }
}
