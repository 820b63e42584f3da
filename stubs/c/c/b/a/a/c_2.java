package c.c.b.a.a;

/**
 * Stand-in for the AdMob SDK's ad listener (ad services are not rebuilt). t(int) is the failure
 * with its error code, E() loaded, g() opened, n() closed; G() and y() are never called here.
 */
public abstract class c_2 {

    public void t(int errorCode) {
    }

    public void E() {
    }

    public void G() {
    }

    public void g() {
    }

    public void n() {
    }

    public void y() {
    }
}
