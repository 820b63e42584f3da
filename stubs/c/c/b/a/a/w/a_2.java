package c.c.b.a.a.w;

import android.util.Log;

/** Stand-in for the AdMob SDK's logger (ad services are not rebuilt). */
public class a_2 {

    public static void Q1(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void M1(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
