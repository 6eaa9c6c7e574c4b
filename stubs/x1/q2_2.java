// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt; the shrinker renamed its parts): starts the manager
// on one of w20's executors.
package x1;

import android.content.Context;

public class q2_2 implements Runnable {

    private final t2_2 manager;
    private final Context context;

    public q2_2(t2_2 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.e(context);
    }
}
