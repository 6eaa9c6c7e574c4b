// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt; the shrinker renamed its parts): starts the manager
// on one of w20's executors, as q2_2 does.
package x1;

import android.content.Context;

public final class r2_2 extends q2_2 {

    public r2_2(t2_2 manager, Context context) {
        super(manager, context);
    }
}
