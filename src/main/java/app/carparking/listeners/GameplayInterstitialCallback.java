/*
 * Stores the object passed to b in the activity's interstitialAd field, cast to that field's type,
 * and sets the field to null when a is called.
 */
package app.carparking.listeners;

import com.dralavia.carparking.GamePlayActivity;

public class GameplayInterstitialCallback extends d.b.b.c.a.a0.b_2 {
    public final GamePlayActivity activity;

    public GameplayInterstitialCallback(GamePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.b.b.c.a.l loadAdError) {
        activity.interstitialAd = null;
    }

    @Override
    public void b(Object ad) {
        activity.interstitialAd = (d.b.b.c.a.a0.a) ad;
    }
}
