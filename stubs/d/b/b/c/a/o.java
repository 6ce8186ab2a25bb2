// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (com.google.android.gms.ads.OnUserEarnedRewardListener).
package d.b.b.c.a;

public interface o {
    /** onUserEarnedReward */
    void a(d.b.b.c.a.f0.a reward);
}
