/*
 * Displays an AdMob unified native ad on the share-image screen. It shows the card, inflates the
 * ad layout and passes the ad and view to a NativeAdBinder. It then puts that view alone into the
 * placeholder frame.
 */
package app.gesture;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.norberel.hoardingphotoframe.R;
import com.norberel.hoardingphotoframe.ShareImage;

public class ShareImageNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final ShareImage image;

    public ShareImageNativeAdListener(ShareImage image) {
        this.image = image;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        image.cardView.setVisibility(View.VISIBLE);

        // The previous ad is destroyed before its only reference here is overwritten.
        if (image.nativeAd != null) {
            image.nativeAd.destroy();
        }
        image.nativeAd = ad;

        FrameLayout frameLayout = (FrameLayout) image.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) image.getLayoutInflater()
                .inflate(R.layout.ad_unified_layout, null);
        // Since nativeAd was just assigned ad, this return happens only for a null ad.
        if (image.nativeAd == null) {
            return;
        }
        new NativeAdBinder(ad, adView);

        // Place the AdView into the FrameLayout.
        if (frameLayout == null)
            return;

        // Removing the old children first keeps repeated loads from stacking ad views.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);

    }
}
