package com.facebook.ads;

import android.content.Context;

/** Stand-in for Audience Network's native ad: the request is never filled. */
public class NativeAd {

    public NativeAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
