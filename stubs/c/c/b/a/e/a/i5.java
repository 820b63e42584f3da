package c.c.b.a.e.a;

import c.c.b.a.a.u.j;

/** Stand-in for the AdMob SDK's wrapper of a native ad listener (ad services are not rebuilt). */
public class i5 {

    public final j.a_2 listener;

    public i5(j.a_2 listener) {
        this.listener = listener;
    }
}
