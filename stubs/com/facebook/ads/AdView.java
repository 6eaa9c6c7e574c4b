// Stand-in for the Audience Network SDK (ad service, not rebuilt): a banner is a plain view of its size's height.
// It has no network and no fill: it keeps the listener it is given and never calls it by itself.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View implements Ad {

    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(adSize.getHeight() * density)));
        setBackgroundColor(0xFF3B5998);
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void loadAd() {
    }

    public void loadAd(AdViewLoadConfig config) {
        adListener = config.listener;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
    }

    public static final class AdViewLoadConfig {
        final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static final class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }
}
