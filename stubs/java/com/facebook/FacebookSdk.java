package com.facebook;

import android.content.Context;

/** Stand-in for Facebook's SDK (a sign-in and analytics service): nothing to start here. */
public class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
