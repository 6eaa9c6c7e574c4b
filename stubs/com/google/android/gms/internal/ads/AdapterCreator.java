// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): the adapters' creator.
package com.google.android.gms.internal.ads;

public final class AdapterCreator {
}
