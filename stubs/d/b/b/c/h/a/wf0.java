// Stand-in for Google Mobile Ads' logger (com.google.android.gms.internal.ads).
package d.b.b.c.h.a;

import android.util.Log;

public class wf0 {
    public static void b(String message) {
        Log.i("Ads", message);
    }

    public static void h(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
