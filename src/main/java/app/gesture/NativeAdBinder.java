/*
 * Does its whole job in the constructor: copies the ad's headline into the view's headline
 * TextView, registers that view, then attaches the ad.
 */
package app.gesture;

import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.norberel.hoardingphotoframe.R;

/**
 * Binds a native ad into an inflated ad_unified_layout: its headline into the headline TextView,
 * then the ad itself to the view.
 */
public class NativeAdBinder {

    public NativeAdBinder(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        TextView headlineView = adView.findViewById(R.id.ad_headline);
        headlineView.setText(ad.getHeadline());
        adView.setHeadlineView(headlineView);
        // The headline view is registered first, so the attached ad finds its headline asset view.
        adView.setNativeAd(ad);
    }
}
