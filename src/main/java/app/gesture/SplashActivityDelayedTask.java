/*
 * Runnable that opens the choose-option screen through the splash activity only if the activity's
 * isActive flag is still true when it runs; otherwise it does nothing.
 */
package app.gesture;

import com.norberel.hoardingphotoframe.SplashActivity;

public class SplashActivityDelayedTask implements Runnable {

    public final SplashActivity activity;

    public SplashActivityDelayedTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(activity.isActive) {
            activity.openChooseOption();
            System.out.println("^^^^^^@@@@@   onCreate after calling handler "+activity.isActive);
        }
    }
}
