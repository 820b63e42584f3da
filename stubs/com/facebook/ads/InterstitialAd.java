package com.facebook.ads;

import android.content.Context;

import standin.AdStandIns;

/**
 * Stand-in for the Audience Network SDK's interstitial (ad services are not rebuilt). A load answers
 * onAdLoaded when AdStandIns.audienceNetworkFill is set, else no fill; show() reports it displayed.
 */
public class InterstitialAd implements Ad {

    public InterstitialAdListener listener;
    public boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public AdLoadConfig<InterstitialAdListener> buildLoadAdConfig() {
        return new AdLoadConfig<>();
    }

    public void loadAd(AdLoadConfig<InterstitialAdListener> config) {
        listener = config.listener;
        AdStandIns.answer(() -> {
            if (listener == null) {
                return;
            }
            loaded = AdStandIns.audienceNetworkFill;
            if (loaded) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            AdStandIns.answer(() -> listener.onInterstitialDisplayed(this));
        }
    }

    /** A destroyed ad answers no pending load and shows nothing. */
    public void destroy() {
        listener = null;
        loaded = false;
    }
}
