// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt; the shrinker renamed its parts): a flag with its default
// value, there being no server to change it. a and b: start on a background or on a second thread.
package com.google.android.gms.internal.ads;

public final class ll {

    public static final ll a = new ll(Boolean.FALSE);
    public static final ll b = new ll(Boolean.FALSE);

    private final Object value;

    public ll(Object value) {
        this.value = value;
    }

    public Object d() {
        return value;
    }
}
