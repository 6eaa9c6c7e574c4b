// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): the state at the end of the start.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
