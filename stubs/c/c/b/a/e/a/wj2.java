package c.c.b.a.e.a;

/** Stand-in for the AdMob SDK's client registry (ad services are not rebuilt): j.b is the ad client. */
public class wj2 {

    public static final wj2 j = new wj2();

    public final ij2 b = new ij2();
}
