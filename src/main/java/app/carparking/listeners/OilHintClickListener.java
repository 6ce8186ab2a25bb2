/*
 * Handles the oil hint button during gameplay. When 15 oil can be paid, it grants hint moves for
 * the current car, refreshes the oil counter and logs an analytics event. Otherwise it counts
 * refusals in preferences and either shows the not-enough-oil dialog or, once past the limit,
 * opens the market.
 */
package app.carparking.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.dialogs.NotEnoughOilDialog;

import com.dralavia.carparking.GamePlayActivity;
import com.dralavia.carparking.billing.MarketActivity;

/**
 * Listener class for oil hint button
 */
public final class OilHintClickListener implements View.OnClickListener {

	public final GamePlayActivity activity;

	public OilHintClickListener(GamePlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Clicks are ignored while input is blocked or while the board is being touched.
		if (!activity.inputBlocked && !activity.gameView.getIsTouched()) {
			// The boolean result of subtractOil(15) picks the branch below.
			boolean hasOil = Wallet.subtractOil(15);
			if (hasOil) {
				// The number of hint moves granted equals the max speed of the car currently
				// selected for this level's car type.
				activity.addHintMoves(CarInfo2.getMaxSpeed(CarInfo2.getCurrentId(activity, activity.carType)));
				activity.oilCountView.setText(String.valueOf(Wallet.getOil()));
				
				if (activity.analytics != null){
					Bundle params = new Bundle();
					params.putString("level_number", String.valueOf(activity.levelNumber));
					activity.analytics.logEvent("moves_10_hint_used", params);
				}
			} else {
				// open the market once the not enough oil dialog has been shown more than 5 times
				final int counterValue = activity.prefs.getInt("com.dralavia.carparking.NOT_ENOUGH_OIL_DIALOG_COUNTER", 0);
				// The counter starts at 0. Values 0 to 5 each show the dialog and store the next
				// value, so the dialog appears six times. From a stored 6 on, the market opens on
				// every refusal, and the counter is no longer changed.
				if (counterValue > 5) {
					Intent intent = new Intent(activity, MarketActivity.class);
					intent.putExtra("extra_came_from", MarketActivity.CameFromScreen.GAMEPLAY);
					activity.startActivity(intent);
				} else {
					// count this showing and show the dialog
					activity.prefs.edit().putInt("com.dralavia.carparking.NOT_ENOUGH_OIL_DIALOG_COUNTER", (counterValue + 1)).apply();
					// FragmentManager show can throw IllegalStateException after the activity has
					// saved its state. That exception is swallowed here, but the counter has
					// already been incremented.
					try {
						new NotEnoughOilDialog().show(activity.getSupportFragmentManager(), "not_enough_oil");
					} catch (IllegalStateException e){
					}
				}
			}
		}

	}
}
