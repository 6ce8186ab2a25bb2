/*
 * Opens the market screen from gameplay, with extra_came_from set to GAMEPLAY. It does this only
 * while the activity's inputBlocked flag is false; clicks made while input is blocked are dropped.
 */
package app.carparking.listeners;

import android.content.Intent;
import android.view.View;

import com.dralavia.carparking.GamePlayActivity;
import com.dralavia.carparking.billing.MarketActivity;

public final class MarketClickListener implements View.OnClickListener {

	public final GamePlayActivity activity;

	public MarketClickListener(GamePlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (!activity.inputBlocked) {
			Intent intent = new Intent(activity, MarketActivity.class);
			intent.putExtra("extra_came_from", MarketActivity.CameFromScreen.GAMEPLAY);
			activity.startActivity(intent);
		}

	}
}
