// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt; the shrinker renamed its parts): reads the flags.
package x1;

import com.google.android.gms.internal.ads.ll;

public final class r {

    public static final r d = new r();

    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(ll flag) {
            return flag.d();
        }
    }
}
