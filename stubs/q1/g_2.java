// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt; the shrinker renamed its parts): the banner view.
package q1;

import android.content.Context;

public class g_2 extends i_2 {

    public g_2(Context context) {
        super(context);
    }
}
