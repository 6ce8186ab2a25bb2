// Stand-in for Google Mobile Ads' AdRequest and its Builder (com.google.android.gms.ads.AdRequest).
package d.b.b.c.a;

import android.os.Bundle;

public class f_2 {
    /** The network extras, by adapter class name. */
    public final Bundle extras;

    public f_2(a builder) {
        extras = builder.extras;
    }

    public static class a {
        final Bundle extras = new Bundle();

        /** addNetworkExtrasBundle */
        public a a(Class<?> adapter, Bundle networkExtras) {
            extras.putBundle(adapter.getName(), networkExtras);
            return this;
        }
    }
}
