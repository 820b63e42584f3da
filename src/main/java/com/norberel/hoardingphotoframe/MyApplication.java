/*
 * Initializes the Audience Network ads SDK once, when the app process starts and before any
 * activity is created.
 */
package com.norberel.hoardingphotoframe;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class MyApplication extends Application {



    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);

    }
}
