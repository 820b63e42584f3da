package c.c.b.a.a.u;

/**
 * Stand-in for the AdMob SDK's native ad (ad services are not rebuilt): a headline, and a() to
 * destroy it. a_2 is the listener that loaded ads go to.
 */
public class j {

    public String headline;

    public j(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public void a() {
        headline = null;
    }

    public interface a_2 {

        void c(j ad);
    }
}
