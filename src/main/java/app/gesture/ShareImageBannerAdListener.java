/*
 * Listener for the share-image fallback banner. All four Audience Network callbacks are empty and
 * the constructor keeps nothing, so load, error, click and impression events do nothing.
 */
package app.gesture;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.norberel.hoardingphotoframe.ShareImage;

public class ShareImageBannerAdListener implements AdListener {

    public ShareImageBannerAdListener(ShareImage image) {
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
