// Stand-in for Google Mobile Ads' flag registry (com.google.android.gms.internal.ads).
package d.b.b.c.h.a;

import android.content.Context;

public class xu {
    public static final hw Y7 = new hw(false);

    /** Loads the flags for the context; they are fixed here. */
    public static void c(Context context) {
    }

    /** The value of a flag. */
    public Object a(Object flag) {
        return ((hw) flag).e();
    }
}
