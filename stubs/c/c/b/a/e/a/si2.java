package c.c.b.a.e.a;

import c.c.b.a.a.c_2;

/** Stand-in for the AdMob SDK's wrapper of an ad listener (ad services are not rebuilt). */
public class si2 {

    public final c_2 listener;

    public si2(c_2 listener) {
        this.listener = listener;
    }
}
