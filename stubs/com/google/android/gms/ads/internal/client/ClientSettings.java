// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): reads the flags.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.Flag;

public final class ClientSettings {

    public static final ClientSettings INSTANCE = new ClientSettings();

    public final FlagReader flags = new FlagReader();

    public static final class FlagReader {
        public Object read(Flag flag) {
            return flag.get();
        }
    }
}
