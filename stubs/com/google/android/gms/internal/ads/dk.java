// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt; the shrinker renamed its parts): the flags.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class dk {

    // the start may leave the calling thread
    public static final ll J8 = new ll(Boolean.FALSE);

    // loads the flags: without a server they keep their defaults
    public static void a(Context context) {
    }
}
