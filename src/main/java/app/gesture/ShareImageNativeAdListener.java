package app.gesture;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.norberel.hoardingphotoframe.R;
import com.norberel.hoardingphotoframe.ShareImage;

public class ShareImageNativeAdListener implements c.c.b.a.a.u.j.a_2 {

    public final ShareImage image;

    public ShareImageNativeAdListener(ShareImage image) {
        this.image = image;
    }

    @Override
    public void c(c.c.b.a.a.u.j ad) {
        image.cardView.setVisibility(View.VISIBLE);

        // The previous ad gets a() before its only reference here is overwritten.
        if (image.nativeAd != null) {
            image.nativeAd.a();
        }
        image.nativeAd = ad;

        FrameLayout frameLayout = (FrameLayout) image.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) image.getLayoutInflater()
                .inflate(R.layout.ad_unified_layout, null);
        // nativeAd now equals ad, so this returns only when ad is null, after the card was shown.
        if (image.nativeAd == null) {
            return;
        }
        // The binder is not kept; it is created only for its constructor's work on adView.
        new NativeAdBinder(ad, adView);

        // Place the AdView into the FrameLayout.
        if (frameLayout == null)
            return;

        // Clearing first keeps a single ad in the placeholder.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);

    }
}
