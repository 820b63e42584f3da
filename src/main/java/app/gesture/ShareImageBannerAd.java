/*
 * On an AdMob banner failure on the share-image screen, falls back to an Audience Network
 * rectangle banner added to the native banner container, then hides the card view.
 */
package app.gesture;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.norberel.hoardingphotoframe.R;
import com.norberel.hoardingphotoframe.ShareImage;

public class ShareImageBannerAd extends com.google.android.gms.ads.AdListener {

    public final ShareImage image;

    public ShareImageBannerAd(ShareImage image) {
        this.image = image;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // The fallback view is kept in the activity's facebookBannerAdSecondary field, replacing
        // any earlier one.
        image.facebookBannerAdSecondary = new AdView( image, "SHARE_IMAGE_BANNER_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);
        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) image.findViewById(R.id.native_banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(image.facebookBannerAdSecondary);
        // Request an ad
        image.facebookBannerAdSecondary.loadAd();

        // ShareImageBannerAdListener has only empty callbacks, so the banner's load outcome is not
        // acted on.
        AdListener listener = new ShareImageBannerAdListener(image);
        image.facebookBannerAdSecondary.loadAd(image.facebookBannerAdSecondary.buildLoadAdConfig().withAdListener(listener).build());
        image.cardView.setVisibility(View.INVISIBLE);
        System.out.print("eeeerror "+i);
    }
}
