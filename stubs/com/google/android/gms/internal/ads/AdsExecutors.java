// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): the executors.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdsExecutors {

    public static final Executor BACKGROUND_THREAD = Executors.newSingleThreadExecutor();
    public static final Executor SECOND_BACKGROUND_THREAD = Executors.newSingleThreadExecutor();
}
