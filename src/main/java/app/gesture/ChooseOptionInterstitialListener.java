/*
 * Reacts to AdMob interstitial events on the choose-option screen. A failed load hands over to the
 * activity's Audience Network interstitial, and a successful load publishes the ad and announces
 * it by local broadcast. Closing the ad requests the next one into the same object.
 */
package app.gesture;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import com.norberel.hoardingphotoframe.ChooseOption;

public class ChooseOptionInterstitialListener extends AdListener {

    public final ChooseOption option;

    public ChooseOptionInterstitialListener(ChooseOption option) {
        this.option = option;

    }

    @Override
    public void onAdFailedToLoad(int i) {
        option.loadFacebookInterstitial();
        System.out.println("ADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILED");

    }

    @Override
    public void onAdLoaded() {
        // The static field lets other code reach the loaded ad without holding a reference to this
        // activity.
        AppApplication.interstitialAd = option.interstitialAd;
        System.out.println("Admob Ad loaded ___________________________________");

        // Two broadcasts go out, with actions AdLoadedNotification and AdLoadedNotification_share,
        // each with adLoaded set to true. Receivers registered for either action are told an ad is
        // ready.
        Intent intent = new Intent("AdLoadedNotification");
        intent.putExtra("adLoaded", true);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(option).sendBroadcast(intent);


        Intent intent1 = new Intent("AdLoadedNotification_share");
        intent1.putExtra("adLoaded", true);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(option).sendBroadcast(intent1);

    }

    @Override
    public void onAdClosed() {
        // Load the next interstitial.
        AdRequest.Builder builderInterstitial = new AdRequest.Builder();
        builderInterstitial.addTestDevice("75ED3D322085CF19A0E73262E3D51A61");
        AdRequest adRequest = builderInterstitial.build();
        option.interstitialAd.loadAd(adRequest);// code of request for next instertial

    }

    @Override
    public void onAdLeftApplication() {

    }
}
