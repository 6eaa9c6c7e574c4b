// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): starts the manager on one of AdsExecutors'
// threads.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

public final class InitRunnable implements Runnable {

    private final MobileAdsSettingManager manager;
    private final Context context;

    public InitRunnable(MobileAdsSettingManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.initialize(context);
    }
}
