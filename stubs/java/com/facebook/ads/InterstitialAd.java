package com.facebook.ads;

import android.content.Context;

/** Stand-in for an ad service's interstitial: the request is never filled, so none is shown. */
public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void showAd() {
    }
}
