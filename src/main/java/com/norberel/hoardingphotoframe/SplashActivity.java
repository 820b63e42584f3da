/*
 * Shows a splash screen that starts loading an AdMob interstitial and hands off to ChooseOption,
 * showing the ad first if it loads while the splash is in front. Flags shared by the ad listener
 * and the lifecycle methods decide who opens ChooseOption: isActive tracks whether the activity is
 * resumed, adopened records that the ad opened so onResume opens ChooseOption when the screen
 * returns, and onAdClosed opens it only when no open was recorded. In this class ChooseOption is
 * started only by openChooseOption, which does nothing while another app's task is on top.
 */
package com.norberel.hoardingphotoframe;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import app.gesture.SplashActivityDelayedTask;

import java.util.List;

public class SplashActivity extends AppCompatActivity
    {
        /**
         * Posts SplashActivityDelayedTask 4000 ms after onCreate and again after each onRestart;
         * onPause calls removeMessages(0) on it.
         */
        public Handler handler;

        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // When a launcher intent (MAIN action with LAUNCHER category) reaches a splash that is
            // not the root of its task, the activity finishes immediately instead of showing a
            // second splash over the task already running.
            if (!isTaskRoot()) {
                Intent intent = getIntent();
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                    finish();
                    return;
                }
            }
            setContentView(R.layout.activity_splash);
            handler = new Handler();
         //////////////////////Admob
            System.out.println("^^^^^^@@@@@   onCreate before intent"+isActive);
            MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
            loadAd();
            // The delayed task receives this activity and is posted whether or not the ad has
            // loaded by then.
            handler.postDelayed(new SplashActivityDelayedTask(this), 4000);
        }
        /**
         * On return to the splash, a loaded ad is shown unless another app is on top; otherwise a
         * new ad is requested unless one is already showing. The delayed task is posted again in
         * either case.
         */
        @Override
        public void onRestart(){
            super.onRestart();
            System.out.println("^^^^^^@@@@@   onRestart is handler "+isActive);
            if(adLoaded&&interstitialAd!=null)
              {
                 if(!isOtherAppOnTop(SplashActivity.this)) interstitialAd.show();
              }
            else
              {
                 if(!adShowing) loadAd();
              }
            handler.postDelayed(new SplashActivityDelayedTask(this), 4000);
        }
        public InterstitialAd interstitialAd;
        /**
         * adopened is set by onAdOpened(); onResume then clears it and opens ChooseOption.
         * onAdClosed() opens ChooseOption directly only when adopened is false.
         */
        public boolean adopened = false,adLoaded = false,adShowing = false;
        /**
         * Each call replaces interstitialAd with a new instance, starts its request, and then
         * attaches the listener below.
         */
        public void loadAd(){
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("YOUR_ADMOB_SPLASH_INTERSTITIAL_AD_UNIT_ID");
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.addTestDevice("75285669F94E7443ABC28AABC823FD89");
            AdRequest adRequest = requestBuilder.build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener()
                {
                    @Override
                    public void onAdLoaded()
                        {
                            // Code to be executed when an ad finishes loading.
                            adLoaded = true;
                            // Loaded while resumed and in front: the ad is shown at once and
                            // isActive is cleared. Loaded while paused: it only stays loaded, so
                            // onRestart can show it later.
                            if(!isOtherAppOnTop(SplashActivity.this)){
                                if (!isActive)
                                    {
                                        System.out.println("^^^^^^@@@@@   onAdLoaded is adopened true "+isActive);
                                    }
                                else
                                    {
                                        if (interstitialAd.isLoaded())
                                            {
                                                System.out.println("^^^^^^@@@@@   onAdLoaded add is showing "+isActive);
                                                interstitialAd.show();
                                                // adShowing keeps onRestart from requesting another
                                                // ad while this one is up.
                                                adShowing = true;
                                                isActive = false;
                                            }
                                    }}
                        }
                    @Override
                    public void onAdFailedToLoad(int errorCode)
                        {

                        }
                    @Override
                    public void onAdLeftApplication()
                        {
                        }
                    @Override
                    public void onAdOpened()
                        {
                            adopened = true;
                        }
                    @Override
                    public void onAdClosed()
                        {
                            if (adopened)
                                {
                                    System.out.println("^^^^^^@@@@@   onAdClosed is adopened true "+isActive);
                                }
                            else
                                {
                                    System.out.println("^^^^^^@@@@@   onAdClosed is adopened false "+isActive);
                                    openChooseOption();
                                }
                        }
                });
        }
        /**
         * True while resumed (set in onResume, cleared in onPause); it is also cleared when the ad
         * is shown and when ChooseOption is opened.
         */
        public boolean isActive = true;
        @Override
        public void onPause()
        {
            super.onPause();
            isActive = false;
            if (handler != null)
           {
                handler.removeMessages(0);
           }
            System.out.println("^^^^^^@@@@@   onPause "+isActive);
        }
        @Override
        public void onResume()
        {
            isActive=true;
            System.out.println("^^^^^^@@@@@   onResume  "+isActive);
            if(adopened){
                adopened = false;
                openChooseOption();
            }
            super.onResume();
        }
        /**
         * Compares the package of the top activity in the most recent running task with this app's
         * package; an empty task list counts as no other app on top.
         */
        public boolean isOtherAppOnTop(Context context)
        {
            ActivityManager activityManager = (ActivityManager)context.getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
            return !runningTasks.isEmpty() && !runningTasks.get(0).topActivity.getPackageName().equals(context.getPackageName());
        }
        /**
         * Starts ChooseOption and finishes the splash only when no other app is on top; otherwise
         * nothing happens, and a later call from onResume or onAdClosed can try again.
         */
        public void openChooseOption()
            {
                if(!isOtherAppOnTop(SplashActivity.this))
                  {
                      startActivity(new Intent(this, ChooseOption.class));
                      isActive = false;
                      finish();
                  }
            }
    }
