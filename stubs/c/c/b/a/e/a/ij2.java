package c.c.b.a.e.a;

/** Stand-in for the AdMob SDK's ad client (ad services are not rebuilt). */
public class ij2 {
}
