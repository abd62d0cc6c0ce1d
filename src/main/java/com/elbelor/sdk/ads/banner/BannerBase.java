/*
 * Base class for banner ads that collects per-banner state from an AdConfig and hands ad-network
 * work to subclasses. The constructor fills the report parameters, creates a BannerPresenter and a
 * main-looper Handler, and then calls setUp, so subclasses can rely on those fields there.
 * Per-placement limit lookups read maps from the config, then a config default, then a fixed
 * value. The active flag is cleared by deactivate and set again by resume.
 */
package com.elbelor.sdk.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;

import com.elbelor.sdk.ads.fastTrack.AdConfig;
import com.elbelor.sdk.configuration.ConfigManager;
import com.elbelor.sdk.ui.BannerPresenter;

import java.util.HashMap;

public abstract class BannerBase {

    /**
     * Starts with the widget id under two keys, and then takes the config's report parameters.
     */
    final HashMap<String, String> reportParams = new HashMap<String, String>();
    final HashMap<String, String> extras = new HashMap<String, String>();
    final HashMap<String, String> intOverrides = new HashMap<String, String>();
    final HashMap<String, String> stringOverrides = new HashMap<String, String>();
    final HashMap<String, String> boolOverrides = new HashMap<String, String>();
    BannerStateListener stateListener;
    BannerEventListener eventListener;
    AdConfig config;
    boolean active = true;
    BannerPresenter uiHelper;
    Handler mainHandler;
    boolean visible;
    boolean paused;
    boolean loaded;
    Context context;
    ViewGroup container;
    String adUnitId;

    BannerBase(AdConfig config, Context context) {
        this.config = config;
        this.context = context;
        ConfigManager cm = ConfigManager.getInstance(context);
        reportParams.put("widget_id", cm.getWidgetId());
        reportParams.put("wdid", cm.getWidgetId());
        if (config.getReportParams() != null) {
            try {
                // Runs after the widget id puts, so a config entry with the key "widget_id" or
                // "wdid" replaces the value from ConfigManager.
                reportParams.putAll(config.getReportParams());
            } catch (NullPointerException npe) {
                Log.d("fastTrackTag", "NPE while adding reporting params");
            }
        }
        uiHelper = new BannerPresenter(context);
        // Bound to the main looper, so anything posted through it runs on the UI thread.
        mainHandler = new Handler(context.getMainLooper());
        // Runs inside the base constructor, before subclass field initializers, so setUp sees only
        // the fields set above.
        setUp();
    }

    /**
     * Missing placement, missing map, or missing key falls back to the config default; if that is
     * also null, a placement with no entry gets 10000.
     */
    Integer getLimit(String placement) {
        Integer limit = null;
        if (config.getIntLimits() != null && placement != null) {
            limit = config.getIntLimits().get(placement);
        }
        if (limit == null) {
            limit = config.getDefaultLimit() != null ? config.getDefaultLimit() : 10000;
        }
        return limit;
    }

    protected abstract void setUp();

    public abstract void setRefreshInterval(int refreshInterval);

    /**
     * The context is replaced only if one is already stored and differs; with a null stored
     * context, the argument is ignored.
     */
    public void resume(Context context) {
        if (this.context != null && !this.context.equals(context))
            this.context = context;
        this.active = true;
    }

    public abstract void show(ViewGroup container, String placement);

    public void setStateListener(BannerStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public abstract void requestAd(BannerEventListener eventListener, String placement);

    public void setUiHelper(BannerPresenter uiHelper) {
        this.uiHelper = uiHelper;
    }

    public abstract void sendEvent(String name, String placement);

    /**
     * Same fallback order as getLimit, but the final default is 100.
     */
    Integer getCountLimit(String placement) {
        Integer limit = null;
        if (config.getCountLimits() != null && placement != null) {
            limit = config.getCountLimits().get(placement);
        }
        if (limit == null) {
            limit = config.getDefaultCountLimit() != null ? config.getDefaultCountLimit() : 100;
        }
        return limit;
    }

    public abstract void pause();

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Only an explicit false in the bool-limits map disables a placement; a null placement, a null
     * map, or an absent key all give true.
     */
    public Boolean isEnabled(String placement) {
        Boolean result = true;
        if(config.getBoolLimits() != null && placement != null) {
            result = this.config.getBoolLimits().get(placement);
        }
        return result != null ? result : true;
    }

    abstract public void destroy();

    public void deactivate() {
        this.active = false;
    }


    public interface BannerEventListener {
        void onLoaded();
        void onError(String error);
        void onClicked();
        void onClosed();
        void onShown();

        void onFailed();
    }

    public interface BannerStateListener {
        void onOpen();
        void onDismiss();
        void onLeave();
        void onComplete();
    }

    public Context getContext() {
        return context;
    }
}
