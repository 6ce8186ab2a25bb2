// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback).
package d.b.b.c.a.a0;

import d.b.b.c.a.l;

public abstract class b_2 {
    /** onAdFailedToLoad */
    public void a(l error) {
    }

    /** onAdLoaded, with the loaded a */
    public void b(Object ad) {
    }
}
