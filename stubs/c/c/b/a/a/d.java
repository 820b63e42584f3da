package c.c.b.a.a;

import android.content.Context;

import c.c.b.a.e.a.sj2;

/** Stand-in for the AdMob SDK's native ad loader (ad services are not rebuilt). */
public class d {

    public final sj2 loader;

    public d(Context context, sj2 loader) {
        this.loader = loader;
    }

    public void a(e request) {
        loader.load();
    }
}
