// Stand-in for Play Billing's internal helper (com.google.android.gms.internal.play_billing): logging and the reading
// of service answers, as the game's inlined billing code calls it.
package d.b.b.c.h.g;

import android.os.Bundle;
import android.util.Log;

public class i {
    public static final int a = Runtime.getRuntime().availableProcessors();

    /** The response code of a service answer: 6 (error) without one, 0 when it carries none. */
    public static int a(Bundle bundle, String tag) {
        // A RESPONSE_CODE that is not an Integer reads 0 here; Play Billing answers 6.
        return bundle == null ? 6 : bundle.getInt("RESPONSE_CODE", 0);
    }

    /** The debug message of a service answer. */
    public static String d(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void e(String tag, String message) {
        Log.v(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }

    public static void g(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
