// Stand-in for Google Mobile Ads' adapter creator (com.google.android.gms.internal.ads); there are no adapters here.
package d.b.b.c.h.a;

public class u50 {
}
