package c.c.b.a.a.u;

import c.c.b.a.a.s;

/** Stand-in for the AdMob SDK's native ad options and their builder a_2 (ad services are not rebuilt). */
public class c_2 {

    public static class a_2 {

        public s d;

        public c_2 a() {
            return new c_2();
        }
    }
}
