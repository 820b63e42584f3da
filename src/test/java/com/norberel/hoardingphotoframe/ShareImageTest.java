/*
 * Tests ShareImage under Robolectric on a small PNG that is written to the app's files directory
 * before each test and passed as a file Uri in the imageToShare-uri extra. controller builds the
 * activity without starting it, so a test can change its network state or swap its receiver before
 * onCreate. open instead runs the activity through setup and idles the main looper. The tests
 * cover the image decoding, the ad fallbacks, each share button, the wallpaper, the interstitial
 * published on AppApplication and the ad-loaded broadcast receiver.
 */
package com.norberel.hoardingphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.gesture.AppApplication;
import app.gesture.ShareImageBannerAd;
import app.gesture.ShareImageNativeAdListener;

@RunWith(RobolectricTestRunner.class)
public class ShareImageTest {

    Application app;
    Uri photo;

    @Before
    public void writePhoto() throws Exception {
        // The static interstitial outlives each test within the same process, so it is cleared
        // here; otherwise a loaded ad left by one test would change what ShareImage does on open
        // in the next.
        AppApplication.interstitialAd = null;
        app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 8 by 6 pixels, the sizes that the decoding and wallpaper tests expect back.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        photo = Uri.fromFile(file);
    }

    ActivityController<ShareImage> controller() {
        Intent intent = new Intent(app, ShareImage.class)
                .putExtra("imageToShare-uri", photo.toString());
        return Robolectric.buildActivity(ShareImage.class, intent);
    }

    ShareImage open() {
        ShareImage image = controller().setup().get();
        // Runs the work posted during creation before the test inspects the views.
        shadowOf(Looper.getMainLooper()).idle();
        return image;
    }

    /** An AdMob interstitial that has loaded. */
    static InterstitialAd loadedInterstitial() {
        // Only isLoaded is stubbed; show and loadAd do nothing but are recorded for verify.
        InterstitialAd ad = mock(InterstitialAd.class);
        when(ad.isLoaded()).thenReturn(true);
        return ad;
    }

    static void installSender(String packageName, String activity) throws Exception {
        ComponentName component = new ComponentName(packageName, activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void openingDecodesTheImageAndFallsBackToAudienceNetwork() {
        ShareImage image = open();
        // Both banner failures are invoked directly with a network error before the layout is
        // checked.
        image.adMobBanner.getAdListener().onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        new ShareImageBannerAd(image).onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        assertEquals(8, image.imageBitmap.getWidth());
        assertEquals(View.GONE, image.adMobBanner.getVisibility());
        ViewGroup banner = image.findViewById(R.id.banner_container);
        assertEquals(1, banner.getChildCount());
        assertSame(image.facebookBannerAd, banner.getChildAt(0));
        ViewGroup nativeBanner = image.findViewById(R.id.native_banner_container);
        assertEquals(1, nativeBanner.getChildCount());
        assertSame(image.facebookBannerAdSecondary, nativeBanner.getChildAt(0));
        // The card stays invisible without a native ad. With no loaded interstitial published,
        // adShown stays false and an Audience Network interstitial is created instead.
        assertEquals(View.INVISIBLE, image.cardView.getVisibility());
        assertFalse(image.adShown);
        assertNotNull(image.facebookInterstitialAd);
    }

    @Test
    public void noConnectedNetworkHidesTheCard() {
        ActivityController<ShareImage> controller = controller();
        // controller.get() gives the activity before onCreate, so the inactive network is already
        // set when create runs.
        shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        ShareImage image = controller.create().get();
        // Only create runs here, and without a network the card is GONE rather than INVISIBLE.
        assertEquals(View.GONE, image.cardView.getVisibility());
    }

    @Test
    public void facebookSendsTheImageToFacebookActivitiesOnly() throws Exception {
        ShareImage image = open();
        image.findViewById(R.id.facebook).performClick();
        // With no share target installed, the button starts nothing.
        assertNull(shadowOf(image).getNextStartedActivity());

        installSender("com.example.mail", "com.example.mail.ComposeActivity");
        installSender("com.facebook.katana", "com.facebook.composer.ShareActivity");
        // Two send targets exist, but only the one in the package this button aims at may be
        // started.
        image.findViewById(R.id.facebook).performClick();
        Intent sent = shadowOf(image).getNextStartedActivity();
        assertEquals("com.facebook.composer.ShareActivity", sent.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/png", sent.getType());
        assertEquals(photo, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // There is no second start, so the other target is never offered.
        assertNull(shadowOf(image).getNextStartedActivity());
    }

    @Test
    public void instagramSendsTheImageWhenInstalledAndElseSaysSo() throws Exception {
        ShareImage image = open();
        image.findViewById(R.id.instagram).performClick();
        // Without a launchable package, the button only shows this toast.
        assertEquals("Instagram not installed please try later!!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(image).getNextStartedActivity());

        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.MainActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(instagram);
        // A launcher entry is what makes the package count as installed here.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(instagram, launcher);
        image.findViewById(R.id.instagram).performClick();
        Intent sent = shadowOf(image).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.instagram.android", sent.getPackage());
        assertEquals(photo, sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void wallpaperSetsTheDecodedImage() {
        ShareImage image = open();
        image.findViewById(R.id.wallpaper).performClick();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // 8 by 6 matches the written PNG, so the decoded bitmap is set unscaled.
        assertEquals(8, wallpaper.getWidth());
        assertEquals(6, wallpaper.getHeight());
        assertEquals("Image set into WallPaper", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void multipleOffersAChooserWithTheImageAndStoreLink() {
        ShareImage image = open();
        image.findViewById(R.id.multiple).performClick();
        Intent chooser = shadowOf(image).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent sits in the chooser's EXTRA_INTENT and carries the image, the text and
        // subject, and the read grant.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(photo, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("https://play.google.com/store/apps/details?id=com.norberel.hoardingphotoframe",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Created by Hoarding photo frames app", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The read grant lets the chosen app open the image Uri.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void backFinishesAndShowsTheLoadedInterstitial() {
        ShareImage image = open();
        InterstitialAd interstitialAd = loadedInterstitial();
        // The ad is published after open so that the screen's first visit does not show it; only
        // back should.
        AppApplication.interstitialAd = interstitialAd;
        image.onBackPressed();
        assertTrue(image.isFinishing());
        // Back both finishes the screen and shows the published interstitial.
        verify(interstitialAd).show();
    }

    @Test
    public void laterVisitShowsTheLoadedInterstitial() {
        InterstitialAd interstitialAd = loadedInterstitial();
        AppApplication.interstitialAd = interstitialAd;
        ShareImage image = open();
        // Opening with a loaded interstitial shows it at once and marks adShown.
        assertTrue(image.adShown);
        verify(interstitialAd).show();
        // The two paths exclude each other, so no Audience Network interstitial is made.
        assertNull(image.facebookInterstitialAd);
    }

    /** Counts what reaches the activity's own receiver, which still runs; set before onCreate. */
    static int[] countBroadcasts(ShareImage image) {
        // A one-slot array lets the anonymous receiver change a count that the test reads.
        int[] heard = {0};
        BroadcastReceiver receiver = image.adLoadedReceiver;
        image.adLoadedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard[0]++;
                receiver.onReceive(context, intent);
            }
        };
        return heard;
    }

    @Test
    public void destroyDeletesTheCacheAndUnregistersTheReceiver() throws Exception {
        ActivityController<ShareImage> controller = controller();
        int[] heard = countBroadcasts(controller.get());
        File cache = controller.setup().get().getCacheDir();
        // A file inside makes the check below prove that the whole cache directory is removed, not
        // just emptied.
        assertTrue(new File(cache, "frame.png").createNewFile());

        controller.pause().stop().destroy();
        // Sent only after destroy, with the action and extra the activity listens for.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("AdLoadedNotification").putExtra("adLoaded", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cache.exists());
        // No delivery means destroy unregistered the receiver from LocalBroadcastManager.
        assertEquals(0, heard[0]);
    }

    @Test
    public void loadedInterstitialIsPublishedAndBroadcastAndClosingRequestsTheNext() {
        ActivityController<ShareImage> controller = controller();
        int[] heard = countBroadcasts(controller.get());
        ShareImage image = controller.setup().get();
        AdListener listener = image.adMobInterstitial.getAdListener();
        listener.onAdLoaded();
        shadowOf(Looper.getMainLooper()).idle();
        // onAdLoaded leads to at least one ad-loaded broadcast reaching the receiver.
        assertTrue(heard[0] > 0);
        // The loaded ad is published on AppApplication for other screens to use.
        assertSame(image.adMobInterstitial, AppApplication.interstitialAd);

        image.adMobInterstitial = mock(InterstitialAd.class);
        // onAdClosed loads on whatever adMobInterstitial holds at that moment, here the mock, not
        // the ad the listener came from.
        listener.onAdClosed();
        verify(image.adMobInterstitial).loadAd(any(AdRequest.class));
    }

    @Test
    public void nativeAdShowsTheCardWithOneBoundAdView() {
        ShareImage image = open();
        // Reuses ChooseOptionTest's mocked ad, which the binding accepts.
        new ShareImageNativeAdListener(image).onUnifiedNativeAdLoaded(ChooseOptionTest.nativeAd("Frame of the day"));
        assertEquals(View.VISIBLE, image.cardView.getVisibility());
        ViewGroup placeholder = image.findViewById(R.id.fl_adplaceholder);
        assertEquals(1, placeholder.getChildCount());
        TextView headline = placeholder.getChildAt(0).findViewById(R.id.ad_headline);
        assertEquals("Frame of the day", headline.getText().toString());
    }
}
