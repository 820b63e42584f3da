package com.facebook.common;

import android.content.Context;

/** Stand-in for the AdMob SDK's initialiser (ad services are not rebuilt): it does nothing. */
public class a_2 {

    public static void a(Context context, String applicationId) {
    }
}
