/*
 * Runs the app's start-up under Robolectric and prints each screen's visible view tree. open
 * builds an activity from an intent, drives it to resumed, idles the main looper and prints it;
 * print walks the tree depth first. start resolves the launcher activity, lets the splash delay
 * pass and opens whatever the splash started. When the image system property is set, it also
 * clicks choose_photo and feeds the file back as the picker's result.
 */
package com.norberel.hoardingphotoframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

/**
 * Starts the app the way a phone does, under Robolectric: the launcher's intent, the splash delay,
 * then each screen on top with its visible views. With -Dimage=FILE it picks that file as the photo.
 * Not part of the test run: README.md gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity matching the launcher intent is taken as the entry screen; if there
        // is none, get(0) throws.
        ResolveInfo home = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0);
        Activity top = open(launcher.setClassName(home.activityInfo.packageName, home.activityInfo.name));
        // Advances the paused main looper's clock by four seconds so that delayed work posted by
        // the splash runs; a longer splash delay would leave no started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        top = open(shadowOf(top).getNextStartedActivity());
        String image = System.getProperty("image");
        if (image != null) {
            top.findViewById(R.id.choose_photo).performClick();
            Intent picker = shadowOf(top).getNextStartedActivityForResult().intent;
            System.out.println("picker: " + picker);
            // Returns a file Uri as RESULT_OK, which ChooseOption turns into a ShareImage start.
            shadowOf(top).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(image))));
            open(shadowOf(top).getNextStartedActivity());
        }
    }

    static Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== on top: " + activity.getClass().getSimpleName());
        print(activity.findViewById(android.R.id.content), "");
        return activity;
    }

    static void print(View view, String indent) {
        // Invisible and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id print no name, and the others print their resource entry name.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
