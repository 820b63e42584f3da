package com.norberel.hoardingphotoframe;

import app.gesture.AppApplication;

import c.c.b.a.a.k;

public class ExitHandler
    {
        /**
         * Called as a screen closes: shows the process-wide AdMob interstitial when one has
         * loaded, and otherwise does nothing.
         */
        public static void onExit()
            {
                k interstitialAd = AppApplication.interstitialAd;
                if (interstitialAd != null && interstitialAd.a())
                    {
                        interstitialAd.f();
                    }
            }
    }
