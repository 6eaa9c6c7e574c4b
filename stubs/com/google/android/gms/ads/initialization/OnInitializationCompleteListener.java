// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): told when the start has ended.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus status);
}
