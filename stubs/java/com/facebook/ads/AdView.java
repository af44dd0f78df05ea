package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for Audience Network's banner: an empty view; no ad ever fills it. */
public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
