package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.c.b.a.a.c_2;
import c.c.b.a.a.e;

import standin.AdStandIns;

/**
 * Stand-in for the AdMob SDK's banner view (ad services are not rebuilt). A load answers the
 * listener set by then: E() when AdStandIns.adMobFill is set, else t(3), no fill.
 */
public class AdView extends View {

    public c_2 listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(e request) {
        AdStandIns.answer(() -> {
            if (listener == null) {
                return;
            }
            if (AdStandIns.adMobFill != null) {
                listener.E();
            } else {
                listener.t(3);
            }
        });
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }
}
