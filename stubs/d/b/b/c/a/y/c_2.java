// Stand-in for Google Mobile Ads' OnInitializationCompleteListener
// (com.google.android.gms.ads.initialization.OnInitializationCompleteListener).
package d.b.b.c.a.y;

public interface c_2 {
    /** onInitializationComplete */
    void a(b_2 status);
}
