/*
 * Handles an AdMob banner failure on the choose-option screen by falling back to an Audience
 * Network rectangle banner placed in the native banner container.
 */
package app.gesture;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.norberel.hoardingphotoframe.ChooseOption;
import com.norberel.hoardingphotoframe.R;

public class ChooseOptionBannerAd extends com.google.android.gms.ads.AdListener {

    public final ChooseOption option;

    public ChooseOptionBannerAd(ChooseOption option) {
        this.option = option;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        option.cardView.setVisibility(View.INVISIBLE);
        // The new view is stored on the activity, replacing any banner already held in that field.
        option.adView = new AdView( option, "CHOOSE_OPTION_BANNER_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);
        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) option.findViewById(R.id.native_banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(option.adView);
        // Request an ad
        option.adView.loadAd();

        // ChooseOptionBannerAdListener has only empty callbacks, so the fallback banner's load
        // result is not acted on.
        AdListener listener = new ChooseOptionBannerAdListener(option);
        option.adView.loadAd(option.adView.buildLoadAdConfig().withAdListener(listener).build());
        option.frontScreen.setVisibility(View.VISIBLE);
        System.out.print("eeeerror "+i);

    }
}
