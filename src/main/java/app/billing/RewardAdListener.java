package app.billing;

import com.dralavia.carparking.R;
import com.dralavia.carparking.billing.MarketActivity;

import java.util.Objects;

public class RewardAdListener extends d.b.b.c.a.k {
    public final MarketActivity activity;

    public RewardAdListener(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        MarketActivity marketActivity = this.activity;
        int i = MarketActivity.DEFAULT_VALUE;
        Objects.requireNonNull(marketActivity);
    }

    @Override
    public void b() {
        this.activity.rewardedAd = null;
        System.out.println("TEST_ADS__ CLOSED");
        this.activity.loadRewardedAd();
        MarketActivity marketActivity = this.activity;
        if (marketActivity.isInitialized) {
            marketActivity.isInitialized = false;
            d.b.d.x.c_2.n(marketActivity, marketActivity.getString(R.string.reward_text_diamonds), true, false);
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
