/*
 * Sets loading, then adds the current car's price to the Wallet's diamonds2 and passes the same
 * amount to subtractDiamonds2. An unknown car id yields 0.
 */
package app.carparking.listeners;

import com.dralavia.carparking.GarageActivity;

public final class GarageRewardTask implements Runnable
{
    public final GarageActivity activity;

    public GarageRewardTask(final GarageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // analytics may be null here.
        if(activity.analytics != null)
        {
            activity.analytics.logEvent("rewarded_watched_from_garage", null);
        }
        this.activity.loading = true;
        int diamonds2 = CarInfo2.getPrice(this.activity.carId);
        Wallet.addDiamonds2(diamonds2);
        this.activity.subtractDiamonds2(diamonds2);
    }
}
