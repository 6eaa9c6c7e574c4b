// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): the one manager that initialises the SDK.
// Without a network there is nothing to fetch: the start ends at once, with the manager marked initialised and
// each waiting listener called.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.AdapterCreator;

import java.util.ArrayList;

public final class MobileAdsSettingManager {

    private static MobileAdsSettingManager instance;

    // guards initListeners, initializing and initialized
    public final Object lock = new Object();
    // the listeners waiting for the end of the start
    public final ArrayList<OnInitializationCompleteListener> initListeners = new ArrayList<>();
    public boolean initializing;
    public boolean initialized;
    // guards the start
    public final Object initLock = new Object();
    // made by ensureSettingService
    public SettingService settingService;

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) instance = new MobileAdsSettingManager();
        return instance;
    }

    public void ensureSettingService(Context context) throws RemoteException {
        if (settingService == null) settingService = new SettingService();
    }

    public InitializationStatus getInitializationStatus() {
        return new InitializationStatus();
    }

    public void initialize(Context context) {
        settingService.initialize();
    }

    public static final class SettingService {

        private InitListener listener;

        public void setInitializationListener(InitListener listener) throws RemoteException {
            this.listener = listener;
        }

        public void setAdapterCreator(AdapterCreator adapterCreator) throws RemoteException {
        }

        void initialize() {
            listener.onInitialized();
        }
    }
}
