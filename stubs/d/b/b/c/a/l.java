// Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms.ads.LoadAdError), a parameter type only.
package d.b.b.c.a;

public class l extends a {
}
