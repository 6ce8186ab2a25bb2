/*
 * Handles a hint press during gameplay. The press is ignored while input is blocked or the game
 * view is touched; otherwise it tries to pay 10 oil. On success it grants hint moves based on the
 * current car and refreshes the oil counter. On failure it shows a not-enough-oil dialog a limited
 * number of times, counted in preferences, and then opens the market screen instead.
 */
package app.carparking.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.dralavia.carparking.GamePlayActivity;
import com.dralavia.carparking.billing.MarketActivity;

import app.dialogs.NotEnoughOilDialog;

public final class HintClickListener implements View.OnClickListener
{
    public final GamePlayActivity activity;

    public HintClickListener(final GamePlayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view)
    {
        boolean activityIsBusy = activity.inputBlocked;
        if(activityIsBusy)
            return;

        if(activity.gameView.getIsTouched())
            return;

        // Hint moves and the counter refresh happen only when subtractOil reports true.
        boolean isSubtracted = Wallet.subtractOil(10);
        if(isSubtracted)
        {
            // The selected id for the activity's carType is looked up. Offroad and boat categories
            // can yield an empty id, which falls back to acceleration 5.
            String carId = CarInfo2.getCurrentId(activity, activity.carType);
            // The number of hint moves comes from the current car's acceleration, which is 5 when
            // the id is unknown.
            int hintMoves = CarInfo2.getAcceleration(carId);
            activity.addHintMoves(hintMoves);
            activity.oilCountView.setText(String.valueOf(Wallet.getOil()));

            if(activity.analytics != null)
            {
                Bundle params = new Bundle();
                params.putString("level_number", String.valueOf(activity.levelNumber));
                activity.analytics.logEvent("moves_5_hint_used", params);
            }
        }
        else
        {
            int notEnoughOilCounter = activity.prefs.getInt("com.dralavia.carparking.NOT_ENOUGH_OIL_DIALOG_COUNTER", 0);
            // Counter values 0 to 5 show the dialog and store the value plus one, giving six
            // dialogs. From 6 on, every shortfall opens the market, and this branch never raises
            // the counter again.
            if(notEnoughOilCounter > 5)
            {
                Intent intent = new Intent(activity, MarketActivity.class);
                // The extra tells MarketActivity that it was opened from the gameplay screen.
                intent.putExtra("extra_came_from", MarketActivity.CameFromScreen.GAMEPLAY);
                activity.startActivity(intent);
            }
            else
            {
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putInt("com.dralavia.carparking.NOT_ENOUGH_OIL_DIALOG_COUNTER", notEnoughOilCounter + 1).apply();
                // show throws IllegalStateException once the fragment manager has saved its state.
                // The dialog is then skipped, but the counter has already been raised.
                try
                {
                    NotEnoughOilDialog notEnoughOilDialog = new NotEnoughOilDialog();
                    notEnoughOilDialog.show(activity.getSupportFragmentManager(), "not_enough_oil");
                }
                catch (IllegalStateException e)
                {
                    // Ignored
                }

            }
        }
    }
}
