package com.norberel.hoardingphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.gesture.ChooseOptionNativeAdListener;
import c.c.b.a.a.u.j;
import standin.AdStandIns;

@RunWith(RobolectricTestRunner.class)
public class ChooseOptionTest {

    @After
    public void noFill() {
        AdStandIns.adMobFill = null;
    }

    static ChooseOption open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseOption.class);
        return Robolectric.buildActivity(ChooseOption.class, intent).setup().get();
    }

    @Test
    public void offlineShowsTheFrontScreenWithAudienceNetworkAds() {
        ChooseOption option = open();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.INVISIBLE, option.cardView.getVisibility());
        assertEquals(View.VISIBLE, option.frontScreen.getVisibility());
        ViewGroup bannerContainer = option.findViewById(R.id.native_banner_container);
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
        shadowOf(option).clearNextStartedActivities();

        shadowOf(option).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(option).getNextStartedActivity());

        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(option).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        Intent share = shadowOf(option).getNextStartedActivity();
        assertEquals(ShareImage.class.getName(), share.getComponent().getClassName());
        assertEquals(photo.toString(), share.getStringExtra("imageToShare-uri"));
    }

    @Test
    public void nativeAdShowsTheCardWithOneBoundAdView() {
        AdStandIns.adMobFill = "First frame";
        ChooseOption option = open();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, option.cardView.getVisibility());
        assertEquals(View.GONE, option.frontScreen.getVisibility());
        j first = option.nativeAd;
        assertEquals("First frame", first.getHeadline());

        j second = new j("Second frame");
        new ChooseOptionNativeAdListener(option).c(second);
        assertNull(first.getHeadline());
        ViewGroup placeholder = option.findViewById(R.id.fl_adplaceholder);
        assertEquals(1, placeholder.getChildCount());
        UnifiedNativeAdView adView = (UnifiedNativeAdView) placeholder.getChildAt(0);
        assertSame(second, adView.nativeAd);
        assertEquals("Second frame", ((TextView) adView.findViewById(R.id.ad_headline)).getText().toString());
        assertTrue(adView.isShown());
    }
}
