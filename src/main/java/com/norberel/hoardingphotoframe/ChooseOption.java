package com.norberel.hoardingphotoframe;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import c.c.b.a.a.d;
import c.c.b.a.a.e;
import c.c.b.a.a.k;
import c.c.b.a.a.s;
import c.c.b.a.a.u.c_2;
import c.c.b.a.a.u.j;
import c.c.b.a.a.y.b.o0;
import c.c.b.a.e.a.ek2;
import c.c.b.a.e.a.gb;
import c.c.b.a.e.a.i5;
import c.c.b.a.e.a.q2;
import c.c.b.a.e.a.si2;
import c.c.b.a.e.a.sj2;
import c.c.b.a.e.a.wj2;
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
        public static final int PICK_IMAGE = 1;
        public CardView cardView;
        public View frontScreen;
        public AdView adView;
        public j nativeAd;
        public k interstitialAd;
        public InterstitialAd facebookInterstitialAd;
        public final String tag = ChooseOption.class.getSimpleName();

        @Override
        public void onCreate(Bundle savedInstanceState)
            {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_choose_option);
                cardView = findViewById(R.id.card_view);
                frontScreen = findViewById(R.id.front_screen);

                com.facebook.common.a_2.a(this, "YOUR_ADMOB_APP_ID");
                o0.g(this, "context cannot be null");
                ek2 adLoaderDelegate = new sj2(wj2.j.b, this, "YOUR_ADMOB_NATIVE_AD_UNIT_ID", new gb()).b(this, false);
                try
                    {
                        adLoaderDelegate.C1(new i5(new ChooseOptionNativeAdListener(ChooseOption.this)));
                    }
                catch (RemoteException e)
                    {
                        c.c.b.a.a.w.a_2.Q1("Failed to add google native ad listener", e);
                    }
                s.a_2 builder = new s.a_2();
                builder.a = true;
                c_2.a_2 optionsBuilder = new c_2.a_2();
                optionsBuilder.d = new s(builder, null);
                try
                    {
                        adLoaderDelegate.N2(new q2(optionsBuilder.a()));
                    }
                catch (RemoteException e)
                    {
                        c.c.b.a.a.w.a_2.Q1("Failed to specify native ad options", e);
                    }
                try
                    {
                        adLoaderDelegate.z1(new si2(new ChooseOptionBannerAd(ChooseOption.this)));
                    }
                catch (RemoteException e)
                    {
                        c.c.b.a.a.w.a_2.Q1("Failed to set AdListener.", e);
                    }
                d adLoader = null;
                try
                    {
                        adLoader = new d(this, adLoaderDelegate.E2());
                    }
                catch (RemoteException e)
                    {
                        c.c.b.a.a.w.a_2.M1("Failed to build AdLoader.", e);
                    }
                if (adLoader != null) adLoader.a(new e.a_2().b());

                interstitialAd = new k(this);
                interstitialAd.d("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
                e.a_2 requestBuilder = new e.a_2();
                requestBuilder.a.d.add("75ED3D322085CF19A0E73262E3D51A61");
                interstitialAd.b(requestBuilder.b());
                interstitialAd.c(new ChooseOptionInterstitialListener(this));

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
                if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null)
                    {
                        Intent intent = new Intent(this, ShareImage.class);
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
                                Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                            }
                        @Override
                        public void onAdLoaded(Ad ad)
                            {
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
