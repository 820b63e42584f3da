/*
 * Holds one static helper that shows the AdMob interstitial kept on AppApplication, if it has
 * loaded.
 */
package com.norberel.hoardingphotoframe;

import app.gesture.AppApplication;

import com.google.android.gms.ads.InterstitialAd;

public class ExitHandler
    {
        /**
         * Called as a screen closes: shows the process-wide AdMob interstitial when one has
         * loaded, and otherwise does nothing.
         */
        public static void onExit()
            {
                // The static field is read on each call, so the interstitial published most
                // recently is the one used.
                InterstitialAd interstitialAd = AppApplication.interstitialAd;
                if (interstitialAd != null && interstitialAd.isLoaded())
                    {
                        interstitialAd.show();
                    }
            }
    }
