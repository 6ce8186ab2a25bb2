/*
 * Starts the gameplay rewarded flow on click when input is not blocked and rewardedAd is set. It
 * logs an event if analytics exists and hides the reward button. Then it passes a new
 * GameplayAdCallback to rewardedAd's c and the activity plus a new GameplayRewardListener to its
 * d.
 */
package app.carparking.listeners;

import android.view.View;

import com.dralavia.carparking.GamePlayActivity;

public final class RewardedVideoClickListener implements View.OnClickListener
{
    public final GamePlayActivity activity;

    public RewardedVideoClickListener(final GamePlayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view)
    {
        if(!activity.inputBlocked)
        {
            if(activity.rewardedAd != null)
            {
                if(activity.analytics != null)
                {
                    activity.analytics.logEvent("rewarded_from_gameplay", null);
                }
                // An INVISIBLE view receives no clicks, so hiding the button first stops repeat
                // taps while the flow runs.
                activity.rewardButton.setVisibility(View.INVISIBLE);
                if(activity.rewardedAd != null)
                {
                    activity.rewardedAd.c(
                            new GameplayAdCallback(
                                    activity));
                    activity.rewardedAd.d(activity,
                            new GameplayRewardListener(activity));
                }
            }
        }
    }
}
