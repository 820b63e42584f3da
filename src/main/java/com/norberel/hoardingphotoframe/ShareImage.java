/*
 * Shows a finished image with buttons to share it, send it to a Facebook or Instagram activity, or
 * set it as the wallpaper, while loading ads around it. onCreate reads the image URI from the
 * launching intent's "imageToShare-uri" extra and decodes it into imageBitmap for the wallpaper
 * button; the three share methods read the same extra again to attach the URI. Ads fall back from
 * one network to the other: when the shared AdMob interstitial in AppApplication is not loaded
 * yet, a Facebook interstitial is requested instead, and when the AdMob banner fails to load, a
 * Facebook banner is added to banner_container. onDestroy unregisters the receiver, deletes the
 * cache directory and releases the bitmap and the ad objects.
 */
package com.norberel.hoardingphotoframe;

import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import app.gesture.AppApplication;
import app.gesture.ShareImageAdListener;
import app.gesture.ShareImageInterstitialListener;
import app.gesture.ShareImageNativeAdListener;
import app.gesture.ShareImageBannerAd;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * The fields are public so that the ad listener classes, the button callbacks and onDestroy all
 * reach the same views, decoded image and ad objects.
 */
public class ShareImage extends AppCompatActivity
    {
        /**
         * Set true only when the shared AdMob interstitial was already loaded during onCreate, and
         * false when the Facebook fallback was requested instead; in this class it is otherwise
         * only printed.
         */
        public boolean adShown = false;
        /**
         * Set to this activity in onCreate; Instagram uses it for its toast, so it is null until
         * onCreate has run.
         */
        public Context context;
        /**
         * Decoded from the shared URI in onCreate and used only by the wallpaper button; it stays
         * null if the stream cannot be opened, and onDestroy recycles and clears it.
         */
        public Bitmap imageBitmap;
        public ImageButton facebookButton;
        public ImageButton instagramButton;
        public ImageButton wallpaperButton;
        public ImageButton multipleButton;
        /**
         * Back does not call super: it requests landscape orientation, finishes this activity and
         * then calls ExitHandler.onExit.
         */
        @Override
        public void onBackPressed()
            {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                finish();
                ExitHandler.onExit();
            }

        /**
         * Runs in four stages: the native ad loader, the interstitial choice, the banner with its
         * fallback plus the network check, and last the image decoding and the four button
         * listeners.
         */
        @Override
        public void onCreate(Bundle savedInstanceState)
            {
                super.onCreate(savedInstanceState);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setContentView(R.layout.activity_share_image);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                StrictMode.VmPolicy policy =
                    new StrictMode.VmPolicy.Builder()
                        .build();
                StrictMode.setVmPolicy(policy);

                // The card starts INVISIBLE, keeping its space in the layout; it is only changed
                // to GONE further down when no network is connected.
                cardView = findViewById(R.id.card_view);
                cardView.setVisibility(View.INVISIBLE);

                MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
                // The unified native ad is handed to ShareImageNativeAdListener and load events go
                // to ShareImageBannerAd, both built with this activity; the builder's video
                // options make any video in the native ad start muted.
                AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, "YOUR_ADMOB_NATIVE_AD_UNIT_ID");
                ShareImageNativeAdListener nativeAdListener = new ShareImageNativeAdListener(ShareImage.this);
                // The builder logs a RemoteException from each listener and option registration,
                // and the remaining steps still run.
                adLoaderBuilder.forUnifiedNativeAd(nativeAdListener);
                VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
                videoOptionsBuilder.setStartMuted(true);
                VideoOptions videoOptions = videoOptionsBuilder.build();
                NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
                nativeAdOptionsBuilder.setVideoOptions(videoOptions);
                NativeAdOptions nativeAdOptions = nativeAdOptionsBuilder.build();
                adLoaderBuilder.withNativeAdOptions(nativeAdOptions);
                ShareImageBannerAd bannerAd = new ShareImageBannerAd(ShareImage.this);
                adLoaderBuilder.withAdListener(bannerAd);
                // build() returns null when the AdLoader cannot be built.
                AdLoader adLoader = adLoaderBuilder.build();
                AdRequest loaderRequest = new AdRequest.Builder().build();
                if (adLoader != null) adLoader.loadAd(loaderRequest);
                System.out.println("isadshowvalue................................................"+adShown );
                // AppApplication.interstitialAd is a static slot shared across the app. When it is
                // still null, InterstitialAdr creates and starts loading a new AdMob interstitial
                // that is stored in the slot for a later onCreate, but the local copy stays null,
                // so on this first visit the check below fails and the Facebook fallback runs.
                com.google.android.gms.ads.InterstitialAd interstitialAd = AppApplication.interstitialAd;
                if (interstitialAd == null){
                    InterstitialAdr(ShareImage.this);
                    AppApplication.interstitialAd=adMobInterstitial;
                }

                // Only an interstitial that has already finished loading is shown here; one still
                // loading is not waited for, and the Facebook interstitial is requested instead.
                if (interstitialAd != null && interstitialAd.isLoaded()){
                    adShown =true;
                    LocalBroadcastManager.getInstance(this).unregisterReceiver(adLoadedReceiver);

                    // check if another app is on top
                    boolean otherApp = false;
                    try
                        {
                            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                            List< ActivityManager.RunningTaskInfo > taskInfo = am.getRunningTasks(1);
                            if (!taskInfo.isEmpty())
                                {
                                    ComponentName topActivity = taskInfo.get(0).topActivity;
                                    if (!topActivity.getPackageName()
                                        .equals(getPackageName()))
                                        {
                                            otherApp = true;
                                        }
                                }
                        }
                    catch (Exception  e)
                        {

                        }
                    if (!otherApp)
                        {
                            interstitialAd.show();
                        }
                }else
                    {
                        // The Facebook interstitial shows itself from its own onAdLoaded callback,
                        // so nothing else has to happen here once it is requested.
                        loadFacebookInterstitial();
                        adShown =false;
                        System.out.println("######################################");
                    }



                // Admod Banner
                MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
                // The AdMob banner stays GONE until its onAdLoaded makes it visible; after a load
                // failure it stays hidden and a Facebook banner is loaded into banner_container in
                // its place.
                adMobBanner=findViewById(R.id.madView);
                adMobBanner.setVisibility(View.GONE);

                adRequest = new AdRequest.Builder().build();
                adRequest.isTestDevice(this);
                adMobBanner.loadAd(adRequest);

                adMobBanner.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode)
                        { // Ad failed to load.
                            loadFacebookBanner();
                            adMobBanner.setVisibility(View.GONE);
                        }

                    @Override
                    public void onAdLeftApplication(){}
                    @Override
                    public void onAdLoaded(){adMobBanner.setVisibility(View.VISIBLE);}
                    @Override
                    public void onAdClosed(){}
                    @Override
                    public void onAdClicked(){}
                });

                // connected becomes true at the first network entry whose state is CONNECTED and
                // the loop stops there; it is false when the service or its network list is null
                // or when no entry is connected. For example, with wifi disconnected and mobile
                // connected the loop breaks at the mobile entry.
                ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                Boolean connected;
                NetworkInfo[] netInfo = connManager != null ? connManager.getAllNetworkInfo() : null;
                if (connManager != null && netInfo != null)
                    {
                        connected = false;
                        for (int i = 0; i < netInfo.length; i++)
                            {
                                if (netInfo[i].getState() == NetworkInfo.State.CONNECTED)
                                    {
                                        connected = true;
                                        break;
                                    }
                            }

                    }
                else
                    {
                        connected = false;
                    }

                // Without a connection the card is taken out of the layout (GONE) rather than left
                // as an empty INVISIBLE space.
                if (connected) {
                    LocalBroadcastManager.getInstance(this).registerReceiver(adLoadedReceiver, new IntentFilter("AdLoadedNotification"));

                } else {
                    cardView.setVisibility(View.GONE);
                }
                LocalBroadcastManager.getInstance(this).registerReceiver(adLoadedReceiver, new IntentFilter("AdLoadedNotification"));

                //Share Image
                ShareImage.this.context=this;
                facebookButton = (ImageButton)findViewById(R.id.facebook);
                instagramButton = (ImageButton)findViewById(R.id.instagram);
                wallpaperButton = (ImageButton)findViewById(R.id.wallpaper);
                multipleButton = (ImageButton)findViewById(R.id.multiple);
                // Bitmap
                Intent intent = getIntent();
                // The launching intent must carry the image URI as a string under
                // "imageToShare-uri"; Uri.parse throws a NullPointerException if that extra is
                // missing.
                Uri uri = Uri.parse(intent.getStringExtra("imageToShare-uri"));
                InputStream inputStream = null;
                try
                    {
                        // A missing file only prints the stack trace; inputStream then stays null
                        // and imageBitmap stays null.
                        inputStream = getContentResolver().openInputStream(uri);
                    }
                catch (FileNotFoundException e)
                    {
                        e.printStackTrace();
                    }
                if (inputStream != null)
                    {
                        // decodeStream returns null for data it cannot decode, so imageBitmap can
                        // also be null after a successful open.
                        imageBitmap = BitmapFactory.decodeStream(inputStream);
                        try
                            {
                                inputStream.close();
                            }
                        catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                    }
                facebookButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                            {
                                Facebook(v);
                            }
                    });
                instagramButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                            {
                                Instagram(v);
                            }
                    });
                wallpaperButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                            {
                                // The wallpaper is set from the decoded imageBitmap, not from the
                                // URI; an IOException from setBitmap shows a retry message instead
                                // of the success toast.
                                WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                                try
                                    {
                                        myWallpaperManager.setBitmap(imageBitmap);
                                        Toast.makeText(getApplicationContext(), "Image set into WallPaper", Toast.LENGTH_SHORT).show();
                                    }
                                catch (IOException e)
                                    {
                                        e.printStackTrace();
                                        Toast.makeText(getApplicationContext(), "Wallpaper not set, please try again", Toast.LENGTH_SHORT).show();
                                    }
                            }
                    });
                multipleButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                            {
                                ShareImage(v);
                            }
                    });
            }
        /**
         * Log tag used by the Facebook interstitial callbacks; it is the simple class name,
         * "ShareImage".
         */
        public final String tag = ShareImage.class.getSimpleName();
        //////////////////// Facebook ad Code
        public InterstitialAd facebookInterstitialAd;
        /**
         * Each call creates a new Facebook interstitial in facebookInterstitialAd, replacing the
         * previous one, and loads it with a listener that shows it as soon as it loads. A load
         * error is only logged, so on failure no ad appears and the screen carries on.
         */
        public void loadFacebookInterstitial(){
            System.out.println("facebookAddd loadFaceBookFull ad calling");
            // Instantiate an InterstitialAd object.
            facebookInterstitialAd = new InterstitialAd(ShareImage.this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
            InterstitialAdListener adListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e(tag, "Interstitial ad displayed.");
                    System.out.println("facebookAddd displayed");
                }
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e(tag, "Interstitial ad dismissed.");
                    System.out.println("facebookAddd dismissed");
                }
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                    System.out.println("facebookAddd error"+adError.getErrorCode());
                }
                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
                    System.out.println("facebookAddd Loaded");
                    // The listener reads the field, not the Ad argument, so it re-checks that the
                    // ad held in the field is present and loaded before showing it.
                    if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                        facebookInterstitialAd.show();
                    }
                }
                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(tag, "Interstitial ad clicked!");
                }
                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d(tag, "Interstitial ad impression logged!");
                }
            };
            facebookInterstitialAd.loadAd(
                facebookInterstitialAd.buildLoadAdConfig()
                    .withAdListener(adListener)
                    .build());
        }
        //////////////////// Facebook Banner Code
        public AdView facebookBannerAd,facebookBannerAdSecondary;
        /**
         * Called from the AdMob banner's failure callback: creates a Facebook banner 50 high, adds
         * it to the banner_container layout so it has a place on screen, and loads it with
         * ShareImageAdListener attached.
         */
        private void loadFacebookBanner()
            {
                // Instantiate an AdView object.
                facebookBannerAd = new AdView(ShareImage.this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
                // Add the ad view to your activity layout
                LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
                adContainer.addView(facebookBannerAd);

                // Request the ad
                facebookBannerAd.loadAd();
                // Create the ad listener
                ShareImageAdListener adListener2 = new ShareImageAdListener(ShareImage.this);
                // Add adListener as a parameter for loadAd
                facebookBannerAd.loadAd(facebookBannerAd.buildLoadAdConfig().withAdListener(adListener2).build());
            }
        /**
         * Runs cleanup in a fixed order before super.onDestroy: unregister the local receiver,
         * delete the cache directory, recycle the bitmap, then destroy the native ad, both
         * Facebook banners and the Facebook interstitial, each only if it is non-null. Any
         * exception from deleting the cache is swallowed so the remaining steps still run.
         */
        @Override
        public void onDestroy()
            {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(adLoadedReceiver);
                Runtime.getRuntime().runFinalization();
                Runtime.getRuntime().gc();
                try
                    {
                        deleteRecursive(getCacheDir());
                    }
                catch(Exception e){
                }
                // The bitmap is recycled only here and the field is nulled, so its pixel memory is
                // released now instead of when the activity is collected.
                if (imageBitmap != null)
                    {
                        imageBitmap.recycle();
                        imageBitmap = null;
                    }
                if(nativeAd!=null) nativeAd.destroy();
                if(facebookBannerAd!=null) facebookBannerAd.destroy();
                if(facebookBannerAdSecondary!=null) facebookBannerAdSecondary.destroy();
                if(facebookInterstitialAd!=null) facebookInterstitialAd.destroy();
                super.onDestroy();
            }
        public com.google.android.gms.ads.AdView adMobBanner;
        public AdRequest adRequest;
        public CardView cardView;
        /**
         * Registered for the local "AdLoadedNotification" broadcast; it reads the adLoaded extra
         * but stores nothing, only printing a line. The broadcast must carry extras, because
         * getExtras() is dereferenced directly and would throw on null.
         */
        public BroadcastReceiver adLoadedReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent) {
                intent.getExtras()
                    .getBoolean("adLoaded");
                System.out.println("Ad loaded ***********************");
            }
        };
        /**
         * Deletes a file, or a directory tree depth-first with children before their parent,
         * because File.delete only removes empty directories. It returns false for null or a path
         * that is neither file nor directory, and stops at the first child that fails, leaving the
         * rest in place. Example: for cache/a/b.png it deletes b.png, then a, then cache itself.
         * list() can return null on an I/O error, which throws here; onDestroy catches that.
         */
        public static boolean deleteRecursive(File directory)
            {
                if (directory != null && directory.isDirectory())
                    {
                        String[] children = directory.list();
                        for (int i = 0; i < children.length; i++)
                            {
                                boolean success = deleteRecursive(new File(directory, children[i]));
                                if (!success)
                                    {
                                        return false;
                                    }
                            }
                        return directory.delete();
                    }
                else if (directory != null && directory.isFile())
                    {
                        return directory.delete();
                    }
                else
                    {
                        return false;
                    }
            }
        /**
         * Builds a SEND intent carrying the image URI, a title, text and subject, then starts it
         * directly, without a chooser, in every installed activity whose class name contains
         * "facebook". With no matching activity nothing happens; with several matches, each one is
         * started in turn.
         */
        public void Facebook(View v){
            Intent intent =new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_TITLE, "Hoarding photo frames");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.norberel.hoardingphotoframe");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Created by Hoarding photo frames app");
            Intent intentt = getIntent();
            Uri uri = Uri.parse(intentt.getStringExtra("imageToShare-uri"));
            // This second setType replaces "text/plain", so the query below only matches
            // activities that accept image/png.
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, uri);

            List< ResolveInfo > activityList = getApplicationContext().getPackageManager()
                .queryIntentActivities(intent, 0);
            for (final ResolveInfo app : activityList)
                {
                    if ((app.activityInfo.name).contains("facebook"))
                        {
                            final ActivityInfo activity = app.activityInfo;
                            final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                            // The same intent object is reused for every match, with only the
                            // component switched before each start; the flags launch it in a new
                            // task.
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            intent.setComponent(name);
                            startActivity(intent);
                        }
                }
        }
        /**
         * Uses the launch intent of com.instagram.android only to check that the package is
         * installed and launchable, then sends the image URI straight to that package as
         * image/jpeg. If there is no launch intent, a toast is shown instead, using the context
         * field set in onCreate.
         */
        public void Instagram(View v){
            PackageManager pm = getPackageManager();
            Intent app = pm.getLaunchIntentForPackage("com.instagram.android");
            if (app != null)
                {
                    Intent waIntent = new Intent();
                    waIntent.setAction(Intent.ACTION_SEND);
                    Intent intent = getIntent();
                    Uri uri = Uri.parse(intent.getStringExtra("imageToShare-uri"));
                    waIntent.setPackage("com.instagram.android");
                    waIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    waIntent.setType("image/jpeg");
                    startActivity(waIntent);
                }
            else
                {
                    Toast.makeText(ShareImage.this.context, "Instagram not installed please try later!!!", Toast.LENGTH_SHORT)
                        .show();
                }
        }
        /**
         * Opens the system chooser for an image/png SEND of the shared URI, so the user picks the
         * target app.
         */
        public void ShareImage(View v){
            Intent share = new Intent(Intent.ACTION_SEND);
            Intent intent = getIntent();
            Uri uri = Uri.parse(intent.getStringExtra("imageToShare-uri"));
            share.setType("image/png");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.putExtra(Intent.EXTRA_TEXT, "Hoarding photo frames");
            // This second EXTRA_TEXT replaces the one put just before, so receivers get the store
            // link text rather than the app name.
            share.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.norberel.hoardingphotoframe");
            share.putExtra(Intent.EXTRA_SUBJECT, "Created by Hoarding photo frames app");
            // setFlags replaces any earlier flags with the read grant, and addFlags then adds the
            // write grant to it, so the chosen app may both read and write the URI.
            share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Hoarding photo frames"));
        }
        /**
         * Destroyed in onDestroy when it is non-null.
         */
        public UnifiedNativeAd nativeAd;
        /**
         * Set by InterstitialAdr and copied by onCreate into AppApplication.interstitialAd, where
         * later screens can find it after this activity is gone.
         */
        public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
        /**
         * Creates an AdMob interstitial for the given context, starts loading it with a request
         * that registers one test device, and then attaches a ShareImageInterstitialListener built
         * with this activity. This method does not display the ad; onCreate only stores it in the
         * shared slot.
         */
        private void InterstitialAdr(Context context)
            {
                adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
                adMobInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                requestBuilder.addTestDevice("75285669F94E7443ABC28AABC823FD89");
                AdRequest adRequest1 = requestBuilder
                    .build();
                adMobInterstitial.loadAd(adRequest1);
                adMobInterstitial.setAdListener(new ShareImageInterstitialListener(this));
            }

    }
