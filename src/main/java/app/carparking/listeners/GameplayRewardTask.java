/*
 * Grants the gameplay reward. It sets rewardPending so GameplayAdCallback.b passes the reward text
 * on, logs an event tagged with the level number, and adds 10 oil to the Wallet.
 */
package app.carparking.listeners;

import android.os.Bundle;

import com.dralavia.carparking.GamePlayActivity;

public final class GameplayRewardTask implements Runnable
{
    public final GamePlayActivity activity;

    public GameplayRewardTask(final GamePlayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        Bundle params = new Bundle();
        params.putString("level_number", String.valueOf(activity.levelNumber));
        activity.rewardPending = true;
        // The flag defaults to true. The first run stores false and logs first_time_rewarded, and
        // every later run logs rewarded_video_watched.
        if(activity.prefs.getBoolean("com.dralavia.carparking.IS_REWARDED_FIRST_TIME", true))
        {
            activity.prefs.edit().putBoolean("com.dralavia.carparking.IS_REWARDED_FIRST_TIME", false).apply();
            activity.analytics.logEvent("first_time_rewarded", params);
        }
        else
        {
            activity.analytics.logEvent("rewarded_video_watched", params);
        }
        Wallet.addOil(10);
    }
}
