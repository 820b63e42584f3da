package c.c.b.a.a;

import android.content.Context;

import standin.AdStandIns;

/**
 * Stand-in for the AdMob SDK's interstitial ad (ad services are not rebuilt). A load answers the
 * listener set by then: E() when AdStandIns.adMobFill is set, else t(3), no fill.
 */
public class k {

    public c_2 listener;
    public boolean loaded;

    public k(Context context) {
    }

    public void d(String adUnitId) {
    }

    public void b(e request) {
        AdStandIns.answer(() -> {
            loaded = AdStandIns.adMobFill != null;
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.E();
            } else {
                listener.t(3);
            }
        });
    }

    public void c(c_2 listener) {
        this.listener = listener;
    }

    public boolean a() {
        return loaded;
    }

    /** Shows a loaded ad: the listener hears g(), opened. */
    public void f() {
        if (loaded && listener != null) {
            AdStandIns.answer(listener::g);
        }
    }
}
