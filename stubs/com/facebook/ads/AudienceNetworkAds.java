// Stand-in for the Audience Network SDK (ad service, not rebuilt): there is nothing to set up without the network.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
