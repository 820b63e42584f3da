package standin;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in switch for the Audience Network stand-ins in stubs/ (ad services are not rebuilt
 * here). By default every load answers "no fill"; only a test's own call sets a fill.
 */
public final class AdStandIns {

    /** True makes Audience Network loads report loaded; false answers them with no fill. */
    public static boolean audienceNetworkFill;

    private AdStandIns() {
    }

    /** Answers on the main looper after the calling method has returned. */
    public static void answer(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
