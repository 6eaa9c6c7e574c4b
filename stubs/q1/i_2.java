// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt; the shrinker renamed its parts): a banner is a plain view of its size's height.
// It has no network and no fill: it keeps the listener it is given and never calls it by itself.
package q1;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class i_2 extends View {

    private c_2 adListener;
    private e_2 request;

    public i_2(Context context) {
        super(context);
        setBackgroundColor(0xFF34A853);
    }

    public void setAdSize(f_2 size) {
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(size.height * density)));
    }

    public void setAdUnitId(String adUnitId) {
    }

    // Loads an ad: the request is kept, and nothing comes back without the network
    public void a(e_2 request) {
        this.request = request;
    }

    public e_2 getRequest() {
        return request;
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    public c_2 getAdListener() {
        return adListener;
    }
}
