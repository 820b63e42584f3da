package app.gesture;

import android.app.Application;

public class AppApplication extends Application{

    /**
     * Shared across activities; null until an interstitial listener assigns it, then holds the
     * latest one.
     */
    public static c.c.b.a.a.k interstitialAd ;


}
