package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ad SDK's interstitial (full-screen) ad: it never fills. Every load makes the
 * listener get onAdFailed, and the ad is never ready, so there is nothing to show.
 */
public class InterstitialAd {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String adUnit) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdFailed("no fill");
        }
    }

    public boolean isAdReady() {
        return false;
    }

    /** Never ready, so there is nothing to show. */
    public void showAd(Activity activity) {
    }

    public void destroy() {
        listener = null;
    }
}
