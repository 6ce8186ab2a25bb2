// Stand-in for Google Mobile Ads' RewardedAdLoadCallback (com.google.android.gms.ads.rewarded.RewardedAdLoadCallback).
package d.b.b.c.a.f0;

import d.b.b.c.a.l;

public abstract class c_2 {
    /** onAdFailedToLoad */
    public void a(l error) {
    }

    /** onAdLoaded, with the loaded b_2 */
    public void b(Object ad) {
    }
}
