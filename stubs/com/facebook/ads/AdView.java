package com.facebook.ads;

import android.content.Context;
import android.view.View;

import standin.AdStandIns;

/**
 * Stand-in for the Audience Network SDK's banner view (ad services are not rebuilt). A load answers
 * the listener set by then: onAdLoaded when AdStandIns.audienceNetworkFill is set, else no fill.
 */
public class AdView extends View implements Ad {

    public AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public AdLoadConfig<AdListener> buildLoadAdConfig() {
        return new AdLoadConfig<>();
    }

    public void loadAd() {
        AdStandIns.answer(() -> {
            if (listener == null) {
                return;
            }
            if (AdStandIns.audienceNetworkFill) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public void loadAd(AdLoadConfig<AdListener> config) {
        listener = config.listener;
        loadAd();
    }

    public void destroy() {
        listener = null;
    }
}
