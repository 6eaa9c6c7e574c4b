// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt; the shrinker renamed its parts): told by the settings
// service that the start has ended; it marks the manager initialised and calls each waiting listener.
package x1;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public final class s2_2 {

    private final t2_2 manager;

    public s2_2(t2_2 manager) {
        this.manager = manager;
    }

    public void a() {
        ArrayList<OnInitializationCompleteListener> waiting;
        synchronized (manager.a) {
            manager.c = false;
            manager.d = true;
            waiting = new ArrayList<>(manager.b);
            manager.b.clear();
        }
        InitializationStatus status = manager.b();
        for (OnInitializationCompleteListener listener : waiting) {
            listener.onInitializationComplete(status);
        }
    }
}
