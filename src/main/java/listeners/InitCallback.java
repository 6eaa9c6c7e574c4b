/*
 * Receives the end of the ads SDK's initialisation and does nothing with the status it is given.
 */
package listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class InitCallback implements OnInitializationCompleteListener {

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
