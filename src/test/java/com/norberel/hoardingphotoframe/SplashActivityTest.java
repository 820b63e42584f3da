/*
 * Robolectric tests drive SplashActivity through its lifecycle with a launcher intent, stepping
 * the main looper by hand to check timing. They check that ChooseOption opens after four seconds
 * and that the activity finishes at once when it is not the task root. They also check that
 * nothing opens if the activity is paused early, and that a loaded interstitial ad delays
 * navigation until the activity resumes. Each test builds its own controller through launch().
 */
package com.norberel.hoardingphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Builds the activity without creating it, so a test can adjust its shadow, such as the
     * task-root flag, before onCreate runs.
     */
    static ActivityController<SplashActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, intent);
    }

    @Test
    public void showsThenOpensChooseOptionAfterFourSeconds() {
        ActivityController<SplashActivity> controller = launch().setup();
        SplashActivity splash = controller.get();
        assertTrue(splash.findViewById(R.id.app_name).isShown());
        assertTrue(splash.interstitialAd != null);

        // 3900 ms stays just under the 4000 ms delay, so nothing may have started yet; the next
        // 100 ms reaches it exactly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ChooseOption.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launcherStartOnTopOfARunningTaskFinishesAtOnce() {
        ActivityController<SplashActivity> controller = launch();
        // Must be set before create(), because the check happens during creation; a non-root
        // launch finishes without ever building the ad.
        shadowOf(controller.get()).setIsTaskRoot(false);
        SplashActivity splash = controller.create().get();
        assertTrue(splash.isFinishing());
        assertNull(splash.interstitialAd);
    }

    @Test
    public void pausedBeforeTheDelayOpensNothing() {
        ActivityController<SplashActivity> controller = launch().setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a pause at 1 s, idling well past the 4 s mark must still start nothing and leave
        // the activity alive.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void loadedInterstitialIsShownAndComingBackOpensChooseOption() {
        ActivityController<SplashActivity> controller = launch().setup();
        SplashActivity splash = controller.get();
        // The real listener is captured before the ad is swapped for a mock, so its callbacks then
        // act on a mock that reports isLoaded as true.
        AdListener listener = splash.interstitialAd.getAdListener();
        splash.interstitialAd = mock(InterstitialAd.class);
        when(splash.interstitialAd.isLoaded()).thenReturn(true);
        listener.onAdLoaded();
        verify(splash.interstitialAd).show();
        assertTrue(splash.adShowing);
        listener.onAdOpened();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Coming back from the ad is modelled as pause then resume; the next activity is expected
        // without further looper idling.
        controller.pause().resume();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ChooseOption.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
