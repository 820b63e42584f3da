/*
 * Keeps, in a static field, the interstitial ad that the interstitial listeners store once it
 * loads.
 */
package app.gesture;

import android.app.Application;

import com.google.android.gms.ads.InterstitialAd;

public class AppApplication extends Application{

    public static InterstitialAd interstitialAd ;


}
