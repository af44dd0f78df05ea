package com.facebook.appevents;

import android.content.Context;

/** Stand-in for Facebook's analytics logger: records nothing. */
public class AppEventsLogger {

    public static void activateApp(Context context) {
    }
}
