package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import c.c.b.a.a.u.j;

/** Stand-in for the AdMob SDK's native ad view (ad services are not rebuilt): it keeps what is bound. */
public class UnifiedNativeAdView extends FrameLayout {

    public View headlineView;
    public j nativeAd;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View headlineView) {
        this.headlineView = headlineView;
    }

    public void setNativeAd(j nativeAd) {
        this.nativeAd = nativeAd;
    }
}
