// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt; the shrinker renamed its parts): the adapters' creator.
package com.google.android.gms.internal.ads;

public final class st {
}
