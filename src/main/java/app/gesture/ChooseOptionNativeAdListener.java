/*
 * Shows an AdMob unified native ad on the choose-option screen once it loads. The card is made
 * visible and the front screen removed. A freshly inflated ad view then replaces whatever the
 * placeholder frame held.
 */
package app.gesture;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.norberel.hoardingphotoframe.ChooseOption;
import com.norberel.hoardingphotoframe.R;

public class ChooseOptionNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final ChooseOption option;

    public ChooseOptionNativeAdListener(ChooseOption option) {
        this.option = option;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        option.cardView.setVisibility(View.VISIBLE);
        option.frontScreen.setVisibility(View.GONE);

        // The previous ad is destroyed before its only reference here is overwritten.
        if (option.nativeAd != null) {
            option.nativeAd.destroy();
        }
        option.nativeAd = ad;


        FrameLayout frameLayout = (FrameLayout) option.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) option.getLayoutInflater()
                .inflate(R.layout.ad_unified_layout, null);
        // nativeAd was just set to ad, so this returns only when ad itself is null.
        if (option.nativeAd == null) {
            return;
        }
        new NativeAdBinder(ad, adView);


        // Place the AdView into the FrameLayout.
        if (frameLayout == null)
            return;
        System.out.println("aaaadddd "+ad);

        // Clearing the frame first means each load replaces the previous ad view instead of
        // stacking beside it.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);

    }
}
