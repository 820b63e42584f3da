package c.c.b.a.a;

/** Stand-in for the AdMob SDK's video options and their builder a_2 (ad services are not rebuilt). */
public class s {

    public s(a_2 builder, Object unused) {
    }

    public static class a_2 {

        public boolean a;
    }
}
