package app.carparking.listeners;

import android.content.Intent;
import android.view.View;

import com.dralavia.carparking.GamePlayActivity;
import com.dralavia.carparking.GarageActivity;

/**
 * Listener for navigate to garage button to be used in
 * {@link GamePlayActivity} context
 */
public final class GarageNavClickListener implements View.OnClickListener {

	public final GamePlayActivity activity;

	public GarageNavClickListener(GamePlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Opens the garage on top of gameplay; gameplay is not finished here.
		activity.startActivity(new Intent(activity, GarageActivity.class));
	}

}
