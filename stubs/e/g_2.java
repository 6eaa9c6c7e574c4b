// Stand-in for the support library's activity, which the shrinker renamed e.g_2.
// MainActivity needs no more than the platform activity's life cycle, so this hands on to it.
package e;

import android.app.Activity;

public class g_2 extends Activity {
}
