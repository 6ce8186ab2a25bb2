// Stand-in for Google Mobile Ads' InitializationStatus (com.google.android.gms.ads.initialization.InitializationStatus).
package d.b.b.c.a.y;

public class b_2 {
}
