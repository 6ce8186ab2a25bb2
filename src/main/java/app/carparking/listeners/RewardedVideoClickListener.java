package app.carparking.listeners;

import android.view.View;

import com.dralavia.carparking.GamePlayActivity;

/**
 * Starts the rewarded video from gameplay. It does nothing while the activity is busy or no ad is
 * loaded.
 */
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
        GamePlayActivity gamePlayActivity = this.activity;
        if(!gamePlayActivity.inputBlocked)
        {
            if(gamePlayActivity.rewardedAd != null)
            {
                if(gamePlayActivity.analytics != null)
                {
                    gamePlayActivity.analytics.logEvent("rewarded_from_gameplay", null);
                }
                // Hiding the button stops repeat taps while the ad is playing.
                gamePlayActivity.rewardButton.setVisibility(View.INVISIBLE);
                if(gamePlayActivity.rewardedAd != null)
                {
                    // The full-screen callback is attached before the show call so that it is in
                    // place when the ad opens.
                    gamePlayActivity.rewardedAd.c(
                            new GameplayAdCallback(
                                    gamePlayActivity));
                    gamePlayActivity.rewardedAd.d(gamePlayActivity,
                            new GameplayRewardListener(gamePlayActivity));
                }
            }
        }
    }
}
