/*
 * When its callback fires, ignores the argument and runs a RewardRunnable for the market screen on
 * the activity's UI thread.
 */
package app.billing;

import com.dralavia.carparking.billing.MarketActivity;

import d.b.b.c.a.o;

public class MarketRewardListener implements o {
    public final MarketActivity activity;

    public MarketRewardListener(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.b.b.c.a.f0.a loadedAd) {
        activity.runOnUiThread(new RewardRunnable(activity));
    }
}
