package app.gesture;

import android.content.Intent;

import com.norberel.hoardingphotoframe.ShareImage;

/**
 * Same callbacks as ChooseOptionInterstitialListener, bound to a ShareImage and its
 * adMobInterstitial.
 */
public class ShareImageInterstitialListener extends c.c.b.a.a.c_2 {

    public final ShareImage image;

    public ShareImageInterstitialListener(ShareImage image) {
        this.image = image;

    }

    @Override
    public void t(int i) {
        // Falls back to the Facebook interstitial on this screen.
        image.loadFacebookInterstitial();
        System.out.println("ADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILED");

    }

    @Override
    public void E() {
        // Published through a static field so other activities can reach it; it stays until
        // overwritten.
        AppApplication.interstitialAd = image.adMobInterstitial;
        System.out.println("Admob Ad loaded ___________________________________");

        Intent intent = new Intent("AdLoadedNotification");
        intent.putExtra("adLoaded", true);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(image).sendBroadcast(intent);


        // Receivers filter by action, so each action name reaches its own receivers with the same
        // extra.
        Intent intent1 = new Intent("AdLoadedNotification_share");
        intent1.putExtra("adLoaded", true);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(image).sendBroadcast(intent1);

    }

    @Override
    public void n() {
        // Load the next interstitial.
        c.c.b.a.a.e.a_2 builderInterstitial = new c.c.b.a.a.e.a_2();
        builderInterstitial.a.d.add("75E2A272E65B6B7C4580F667DBCE600E");
        c.c.b.a.a.e adRequest = builderInterstitial.b();
        image.adMobInterstitial.b(adRequest);// code of request for next instertial

    }

    @Override
    public void G() {

    }
}
