package c.c.b.a.e.a;

import android.content.Context;

import c.c.b.a.a.u.j;

import standin.AdStandIns;

/**
 * Stand-in for the AdMob SDK's native ad loader (ad services are not rebuilt). A load answers the
 * listeners set by then: a native ad with AdStandIns.adMobFill as headline, else t(3), no fill.
 */
public class sj2 implements ek2 {

    public i5 nativeListener;
    public si2 adListener;

    public sj2(ij2 client, Context context, String adUnitId, gb adapterCreator) {
    }

    public ek2 b(Context context, boolean unused) {
        return this;
    }

    @Override
    public void C1(i5 nativeListener) {
        this.nativeListener = nativeListener;
    }

    @Override
    public void N2(q2 options) {
    }

    @Override
    public void z1(si2 adListener) {
        this.adListener = adListener;
    }

    @Override
    public sj2 E2() {
        return this;
    }

    public void load() {
        AdStandIns.answer(() -> {
            if (AdStandIns.adMobFill != null) {
                if (nativeListener != null) {
                    nativeListener.listener.c(new j(AdStandIns.adMobFill));
                }
            } else if (adListener != null) {
                adListener.listener.t(3);
            }
        });
    }
}
