/*
 * Fallback banner that never loads an ad. requestAd reports failure at once, sendEvent fires
 * onOpen and then onComplete on the state listener, and the other lifecycle methods do nothing.
 */
package com.elbelor.sdk.ads.banner;

import android.content.Context;
import android.view.ViewGroup;

import com.elbelor.sdk.ads.fastTrack.AdConfig;

public class DefaultBanner extends BannerBase {

    public DefaultBanner(AdConfig config, Context context) {
        super(config, context);
    }

    @Override
    protected void setUp() {

    }

    @Override
    public void setRefreshInterval(int refreshInterval) {

    }

    @Override
    public void show(ViewGroup container, String placement) {

    }

    @Override
    public void requestAd(BannerEventListener eventListener, String placement) {
        // The listener must be non-null, because onFailed is called on it synchronously.
        eventListener.onFailed();
    }

    @Override
    public void sendEvent(String name, String placement) {
        // Any event name and placement are ignored, and nothing fires without a state listener.
        if(stateListener != null) {
            stateListener.onOpen();
            stateListener.onComplete();
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }
}
