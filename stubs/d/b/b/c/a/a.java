// Stand-in for Google Mobile Ads' AdError (com.google.android.gms.ads.AdError), a parameter type only.
package d.b.b.c.a;

public class a {
}
