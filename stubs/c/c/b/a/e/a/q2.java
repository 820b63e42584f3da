package c.c.b.a.e.a;

import c.c.b.a.a.u.c_2;

/** Stand-in for the AdMob SDK's wrapper of native ad options (ad services are not rebuilt). */
public class q2 {

    public q2(c_2 options) {
    }
}
