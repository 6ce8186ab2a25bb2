/*
 * Grants the market's rewarded-ad reward. It logs an analytics event when analytics exists, sets
 * the activity's isInitialized flag, adds 10 diamonds and shows the new diamond total.
 */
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
        FirebaseAnalytics analytics=activity.analytics;
        if(analytics!=null){
            analytics.logEvent("rewarded_watched_from_market",null);
        }

        activity.isInitialized=true;
        Wallet.addDiamonds2(10);
        activity.diamondsView.setText(String.valueOf(Wallet.getDiamonds2()));
    }
}
