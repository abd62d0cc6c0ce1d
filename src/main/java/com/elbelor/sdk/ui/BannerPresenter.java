package com.elbelor.sdk.ui;

import android.content.Context;

/**
 * The banner's UI helper; it keeps the context it was made with.
 */
public class BannerPresenter {

    /**
     * Final, so the context given at construction is kept for the presenter's whole life.
     */
    private final Context context;

    public BannerPresenter(Context context) {
        this.context = context;
    }
}
