// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): why an ad did not load.
package com.google.android.gms.ads;

public class LoadAdError {
}
