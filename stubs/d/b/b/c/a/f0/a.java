// Stand-in for Google Mobile Ads' RewardItem (com.google.android.gms.ads.rewarded.RewardItem); the game reads none of it.
package d.b.b.c.a.f0;

public class a {
}
