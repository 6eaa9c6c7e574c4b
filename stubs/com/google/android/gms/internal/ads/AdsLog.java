// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): the log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class AdsLog {

    private static final String TAG = "Ads";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
