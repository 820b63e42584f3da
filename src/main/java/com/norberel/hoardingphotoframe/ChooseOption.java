/*
 * Lets the user pick an image with the system content picker and opens ShareImage on it, while
 * loading ads around that choice. onCreate starts an AdMob native ad load and an AdMob
 * interstitial load, each with app.gesture listener objects that are handed this activity. Those
 * listeners work through the public fields: a loaded native ad shows cardView, and failures bring
 * back frontScreen, put adView into native_banner_container or lead to loadFacebookInterstitial.
 * The choose_photo button starts the picker under PICK_IMAGE, and onActivityResult only acts on
 * that code.
 */
package com.norberel.hoardingphotoframe;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import app.gesture.ChooseOptionBannerAd;
import app.gesture.ChooseOptionInterstitialListener;
import app.gesture.ChooseOptionNativeAdListener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Screen after the splash: lets the user pick a photo, whose Uri goes to ShareImage in the
 * "imageToShare-uri" extra, and shows interstitial, native and banner ads around it.
 */
public class ChooseOption extends AppCompatActivity
    {
        /**
         * Request code for the picker; onActivityResult ignores results that carry any other code.
         */
        public static final int PICK_IMAGE = 1;
        /**
         * Holds the native ad; it is shown once one loads and left invisible when the ads fail.
         */
        public CardView cardView;
        /**
         * Screen shown in place of the native ad card; hidden when a native ad loads.
         */
        public View frontScreen;
        /**
         * Audience Network banner that the failure listeners place into native_banner_container.
         */
        public AdView adView;
        /**
         * Native ad currently bound; a newly loaded ad replaces it and the old one is destroyed.
         */
        public UnifiedNativeAd nativeAd;
        public com.google.android.gms.ads.InterstitialAd interstitialAd;
        /**
         * Set by loadFacebookInterstitial, and null until its first call.
         */
        public InterstitialAd facebookInterstitialAd;
        public final String tag = ChooseOption.class.getSimpleName();

        @Override
        public void onCreate(Bundle savedInstanceState)
            {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_choose_option);
                cardView = findViewById(R.id.card_view);
                frontScreen = findViewById(R.id.front_screen);

                // Initialisation is started before either ad load below.
                MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
                // Native ad requests ask for muted video, and the AdListener given here is the one
                // that receives load failures for this loader.
                AdLoader adLoader = new AdLoader.Builder(this, "YOUR_ADMOB_NATIVE_AD_UNIT_ID")
                    .forUnifiedNativeAd(new ChooseOptionNativeAdListener(ChooseOption.this))
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build())
                        .build())
                    .withAdListener(new ChooseOptionBannerAd(ChooseOption.this))
                    .build();
                if (adLoader != null) adLoader.loadAd(new AdRequest.Builder().build());

                interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                requestBuilder.addTestDevice("75285669F94E7443ABC28AABC823FD89");
                interstitialAd.loadAd(requestBuilder.build());
                interstitialAd.setAdListener(new ChooseOptionInterstitialListener(this));

                findViewById(R.id.choose_photo).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                            {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("image/*");
                                startActivityForResult(intent, PICK_IMAGE);
                            }
                    });
            }

        /**
         * A picked image opens ShareImage with its Uri; a cancelled pick leaves this screen as it is.
         */
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data)
            {
                super.onActivityResult(requestCode, resultCode, data);
                // A cancelled pick comes back as RESULT_CANCELED and may carry null data, so every
                // check must pass before anything starts; a result with no Uri is ignored too.
                if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null)
                    {
                        Intent intent = new Intent(this, ShareImage.class);
                        // The Uri travels as its string form under the key ShareImage reads, so
                        // changing the key or the value type here breaks that screen.
                        intent.putExtra("imageToShare-uri", data.getData().toString());
                        startActivity(intent);
                    }
            }

        /**
         * Builds a new interstitial on every call, replacing the field, and shows it as soon as it
         * reports loaded.
         */
        public void loadFacebookInterstitial()
            {
                // Each call replaces the field, so the listener below sees the newest instance,
                // which is not necessarily the one it was built with.
                facebookInterstitialAd = new InterstitialAd(ChooseOption.this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
                InterstitialAdListener adListener = new InterstitialAdListener()
                    {
                        @Override
                        public void onInterstitialDisplayed(Ad ad)
                            {
                                Log.d(tag, "Interstitial ad displayed.");
                            }
                        @Override
                        public void onInterstitialDismissed(Ad ad)
                            {
                                Log.d(tag, "Interstitial ad dismissed.");
                            }
                        @Override
                        public void onError(Ad ad, AdError adError)
                            {
                                // Load failures are only logged, and nothing retries.
                                Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                            }
                        @Override
                        public void onAdLoaded(Ad ad)
                            {
                                // Shows whatever the field holds at callback time, and only if
                                // that ad reports loaded; after a single call, that is this ad.
                                if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded())
                                    {
                                        facebookInterstitialAd.show();
                                    }
                            }
                        @Override
                        public void onAdClicked(Ad ad)
                            {
                            }
                        @Override
                        public void onLoggingImpression(Ad ad)
                            {
                            }
                    };
                facebookInterstitialAd.loadAd(
                    facebookInterstitialAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
            }
    }
