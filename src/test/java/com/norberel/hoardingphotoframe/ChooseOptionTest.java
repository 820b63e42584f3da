/*
 * Tests ChooseOption under Robolectric by calling its ad listeners directly and feeding picker
 * results through the activity shadow. open drives a fresh activity to resumed, so onCreate has
 * already started its loads before each test acts. nativeAd builds a mocked ad that the native ad
 * binding can use.
 */
package com.norberel.hoardingphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.dynamic.ObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.gesture.ChooseOptionBannerAd;
import app.gesture.ChooseOptionNativeAdListener;

@RunWith(RobolectricTestRunner.class)
public class ChooseOptionTest {

    /**
     * A loaded AdMob native ad with this headline. UnifiedNativeAdView.setNativeAd reads the ad's
     * engine through zzjo(); one it does not know it logs and leaves alone.
     */
    static UnifiedNativeAd nativeAd(String headline) {
        // Every other method, destroy included, does nothing and returns null, and the mock still
        // records calls for verify.
        return mock(UnifiedNativeAd.class, invocation -> switch (invocation.getMethod().getName()) {
            case "getHeadline" -> headline;
            case "zzjo" -> ObjectWrapper.wrap(headline);
            default -> null;
        });
    }

    static ChooseOption open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseOption.class);
        return Robolectric.buildActivity(ChooseOption.class, intent).setup().get();
    }

    @Test
    public void offlineShowsTheFrontScreenWithAudienceNetworkAds() {
        ChooseOption option = open();
        // The failure callbacks are invoked directly with a network error, as an offline load
        // would report.
        new ChooseOptionBannerAd(option).onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        option.interstitialAd.getAdListener().onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        // Runs the work the listeners posted to the main looper before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.INVISIBLE, option.cardView.getVisibility());
        assertEquals(View.VISIBLE, option.frontScreen.getVisibility());
        ViewGroup bannerContainer = option.findViewById(R.id.native_banner_container);
        // The container holds only the activity's adView.
        assertEquals(1, bannerContainer.getChildCount());
        assertSame(option.adView, bannerContainer.getChildAt(0));
        assertNotNull(option.facebookInterstitialAd);
    }

    @Test
    public void pickedPhotoOpensShareImageAndCancelOpensNothing() {
        ChooseOption option = open();
        option.findViewById(R.id.choose_photo).performClick();
        Intent picker = shadowOf(option).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // Cleared so that the cancel check below sees only activities started after it.
        shadowOf(option).clearNextStartedActivities();

        // A cancelled pick with null data must start nothing.
        shadowOf(option).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(option).getNextStartedActivity());

        Uri photo = Uri.parse("content://media/external/images/media/7");
        // A content Uri returned as RESULT_OK starts ShareImage with the Uri's string in the
        // extra.
        shadowOf(option).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        Intent share = shadowOf(option).getNextStartedActivity();
        assertEquals(ShareImage.class.getName(), share.getComponent().getClassName());
        assertEquals(photo.toString(), share.getStringExtra("imageToShare-uri"));
    }

    @Test
    public void nativeAdShowsTheCardWithOneBoundAdView() {
        ChooseOption option = open();
        UnifiedNativeAd first = nativeAd("First frame");
        new ChooseOptionNativeAdListener(option).onUnifiedNativeAdLoaded(first);
        // A loaded native ad swaps the front screen out for the card.
        assertEquals(View.VISIBLE, option.cardView.getVisibility());
        assertEquals(View.GONE, option.frontScreen.getVisibility());

        UnifiedNativeAd second = nativeAd("Second frame");
        // A second load must destroy the first ad, keep the new one and leave a single ad view in
        // the placeholder.
        new ChooseOptionNativeAdListener(option).onUnifiedNativeAdLoaded(second);
        verify(first).destroy();
        assertSame(second, option.nativeAd);
        ViewGroup placeholder = option.findViewById(R.id.fl_adplaceholder);
        assertEquals(1, placeholder.getChildCount());
        TextView headline = placeholder.getChildAt(0).findViewById(R.id.ad_headline);
        assertEquals("Second frame", headline.getText().toString());
        // isShown also needs every ancestor to be visible, so the card and the placeholder are
        // checked as well.
        assertTrue(headline.isShown());
    }
}
