// Stand-in for Google Mobile Ads' FullScreenContentCallback (com.google.android.gms.ads.FullScreenContentCallback).
package d.b.b.c.a;

public abstract class k {
    /** onAdClicked */
    public void a() {
    }

    /** onAdDismissedFullScreenContent */
    public void b() {
    }

    /** onAdFailedToShowFullScreenContent */
    public void c(a error) {
    }

    /** onAdImpression */
    public void d() {
    }

    /** onAdShowedFullScreenContent */
    public void e() {
    }
}
