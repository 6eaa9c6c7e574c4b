// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): the flags.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class Flags {

    // the start may leave the calling thread
    public static final Flag INIT_OFF_CALLING_THREAD = new Flag(Boolean.FALSE);

    // loads the flags: without a server they keep their defaults
    public static void load(Context context) {
    }
}
