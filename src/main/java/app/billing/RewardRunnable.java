package app.billing;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dralavia.carparking.billing.MarketActivity;

import app.carparking.listeners.Wallet;

public final class RewardRunnable implements Runnable{
    public final MarketActivity activity;
    public RewardRunnable(MarketActivity activity){
        this.activity=activity;
    }
    public final void run(){
        MarketActivity instance=this.activity;
        FirebaseAnalytics analytics=instance.analytics;
        if(analytics!=null){
            analytics.logEvent("rewarded_watched_from_market",null);
        }

        instance.isInitialized=true;
        Wallet.addDiamonds2(10);
        instance.diamondsView.setText(String.valueOf(Wallet.getDiamonds2()));
    }
}
