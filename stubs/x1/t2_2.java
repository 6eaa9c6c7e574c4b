// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt; the shrinker renamed its parts): the one manager
// that initialises the SDK. Without a network there is nothing to fetch: the start ends at once, with the manager
// marked initialised and each waiting listener called.
package x1;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.st;

import java.util.ArrayList;

public final class t2_2 {

    private static t2_2 instance;

    // guards b, c and d
    public final Object a = new Object();
    // the listeners waiting for the end of the start
    public final ArrayList<OnInitializationCompleteListener> b = new ArrayList<>();
    // started
    public boolean c;
    // initialised
    public boolean d;
    // guards the start
    public final Object e = new Object();
    // the settings service, made by a(Context)
    public Settings f;
    // the request configuration
    public final Object g = new Object();

    public static synchronized t2_2 c() {
        if (instance == null) instance = new t2_2();
        return instance;
    }

    public void a(Context context) throws RemoteException {
        if (f == null) f = new Settings();
    }

    public InitializationStatus b() {
        return new InitializationStatus();
    }

    public void e(Context context) {
        f.initialize();
    }

    public static final class Settings {

        private s2_2 listener;

        public void w0(s2_2 listener) throws RemoteException {
            this.listener = listener;
        }

        public void J0(st adapterCreator) throws RemoteException {
        }

        void initialize() {
            listener.a();
        }
    }
}
