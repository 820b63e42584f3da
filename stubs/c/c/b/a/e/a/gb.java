package c.c.b.a.e.a;

/** Stand-in for the AdMob SDK's mediation adapter creator (ad services are not rebuilt). */
public class gb {
}
