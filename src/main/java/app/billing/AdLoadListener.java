package app.billing;

import com.dralavia.carparking.billing.MarketActivity;

import d.b.b.c.a.o;

public class AdLoadListener implements o {
    public final MarketActivity activity;

    public AdLoadListener(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.b.b.c.a.f0.a loadedAd) {
        MarketActivity marketActivity = this.activity;
        int i = MarketActivity.DEFAULT_VALUE;
        marketActivity.runOnUiThread(new RewardRunnable(marketActivity));
    }
}
