// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt; the shrinker renamed its parts): the executors.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class w20 {

    public static final Executor a = Executors.newSingleThreadExecutor();
    public static final Executor b = Executors.newSingleThreadExecutor();
}
