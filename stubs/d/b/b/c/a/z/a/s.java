// Stand-in for Google Mobile Ads' client singleton holder (com.google.android.gms.ads.internal.client), whose field c
// reads the ads flags.
package d.b.b.c.a.z.a;

import d.b.b.c.h.a.xu;

public class s {
    public static final s d = new s();

    public final xu c = new xu();
}
