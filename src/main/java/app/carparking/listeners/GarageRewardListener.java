/*
 * When a is called, it posts a GarageRewardTask for the activity onto its UI thread.
 */
package app.carparking.listeners;

import com.dralavia.carparking.GarageActivity;

public class GarageRewardListener implements d.b.b.c.a.o
{
    public final GarageActivity activity;

    public GarageRewardListener(GarageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(d.b.b.c.a.f0.a rewardItem) {
        activity.runOnUiThread(new GarageRewardTask(activity));
    }
}
