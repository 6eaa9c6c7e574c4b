// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): a banner is a plain view of its size's height.
// It has no network and no fill: it keeps the listener it is given and never calls it by itself.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BaseAdView extends View {

    private AdListener adListener;
    private AdRequest request;

    public BaseAdView(Context context) {
        super(context);
        setBackgroundColor(0xFF34A853);
    }

    public void setAdSize(AdSize size) {
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(size.height * density)));
    }

    public void setAdUnitId(String adUnitId) {
    }

    // Loads an ad: the request is kept, and nothing comes back without the network
    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public AdRequest getRequest() {
        return request;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }
}
