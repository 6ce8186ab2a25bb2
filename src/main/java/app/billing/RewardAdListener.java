/*
 * Reacts to rewarded-ad events for the market screen. b and c both drop the activity's current
 * rewardedAd, only b requests a new one, and the other callbacks do nothing.
 */
package app.billing;

import com.dralavia.carparking.R;
import com.dralavia.carparking.billing.MarketActivity;

public class RewardAdListener extends d.b.b.c.a.k {
    public final MarketActivity activity;

    public RewardAdListener(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
        this.activity.rewardedAd = null;
        System.out.println("TEST_ADS__ CLOSED");
        this.activity.loadRewardedAd();
        // The flag is cleared before the diamonds reward message shows, so each setting of it
        // yields one message.
        if (activity.isInitialized) {
            activity.isInitialized = false;
            d.b.d.x.c_2.n(activity, activity.getString(R.string.reward_text_diamonds), true, false);
        }
    }

    @Override
    public void c(d.b.b.c.a.a error) {
        this.activity.rewardedAd = null;
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }
}
