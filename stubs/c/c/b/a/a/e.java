package c.c.b.a.a;

import android.content.Context;
import android.provider.Settings;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the AdMob SDK's ad request and its builder a_2 (ad services are not rebuilt). */
public class e {

    public final Params a;

    e(Params params) {
        this.a = params;
    }

    /** What a request carries: the test device ids in d. */
    public static class Params {

        public final Set<String> d = new HashSet<>();

        /** Whether this device is one of the test devices. */
        public boolean a(Context context) {
            return d.contains(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        }
    }

    public static class a_2 {

        public final Params a = new Params();

        public e b() {
            return new e(a);
        }
    }
}
