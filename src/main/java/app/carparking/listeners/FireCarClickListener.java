package app.carparking.listeners;

import android.view.View;

import com.dralavia.carparking.GarageActivity;

/**
 * Listener class to let user choose fire car
 */
public final class FireCarClickListener implements View.OnClickListener {

	public final GarageActivity activity;

	public FireCarClickListener(GarageActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		// The id is fixed here rather than passed in.
		activity.updateCarInfo("car_fire_1");

		// Triggers the button's listener directly after the car info is set.
		activity.getButton.callOnClick();
	}

}
