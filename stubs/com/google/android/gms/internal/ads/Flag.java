// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): a flag with its default value, there being no
// server to change it.
package com.google.android.gms.internal.ads;

public final class Flag {

    public static final Flag INIT_ON_BACKGROUND_THREAD = new Flag(Boolean.FALSE);
    public static final Flag INIT_ON_SECOND_BACKGROUND_THREAD = new Flag(Boolean.FALSE);

    private final Object value;

    public Flag(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
