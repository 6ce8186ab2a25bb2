/*
 * When a is called, it prints a marker and posts one of two Runnables to the activity's UI thread.
 * RewardAdRunnable is posted if reloadPending was set, and that flag is cleared first; otherwise
 * GameplayRewardTask is posted.
 */
package app.carparking.listeners;

import com.dralavia.carparking.GamePlayActivity;

public class GameplayRewardListener implements d.b.b.c.a.o
{
    public final GamePlayActivity activity;

    public GameplayRewardListener(GamePlayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(d.b.b.c.a.f0.a rewardItem) {

        System.out.println("TEST_ADS__ REWARD");
        if(activity.reloadPending)
        {
            activity.reloadPending = false;
            activity.runOnUiThread(new RewardAdRunnable(activity));
        }
        else
        {
            activity.runOnUiThread(new GameplayRewardTask(activity));
        }
    }
}
