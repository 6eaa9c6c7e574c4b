// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): an ad request and its builder.
package com.google.android.gms.ads;

public class AdRequest {

    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
