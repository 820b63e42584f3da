package c.c.b.a.a.y.b;

/** Stand-in for the AdMob SDK's precondition check (ad services are not rebuilt). */
public class o0 {

    public static <T> T g(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
