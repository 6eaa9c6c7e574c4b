// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt; the shrinker renamed its parts): the log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class e30 {

    private static final String TAG = "Ads";

    public static void b(String message) {
        Log.i(TAG, message);
    }

    public static void h(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
