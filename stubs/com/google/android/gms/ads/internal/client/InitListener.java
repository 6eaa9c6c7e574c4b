// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): told by the setting service that the start has
// ended; it marks the manager initialised and calls each waiting listener.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public final class InitListener {

    private final MobileAdsSettingManager manager;

    public InitListener(MobileAdsSettingManager manager) {
        this.manager = manager;
    }

    public void onInitialized() {
        ArrayList<OnInitializationCompleteListener> waiting;
        synchronized (manager.lock) {
            manager.initializing = false;
            manager.initialized = true;
            waiting = new ArrayList<>(manager.initListeners);
            manager.initListeners.clear();
        }
        InitializationStatus status = manager.getInitializationStatus();
        for (OnInitializationCompleteListener listener : waiting) {
            listener.onInitializationComplete(status);
        }
    }
}
