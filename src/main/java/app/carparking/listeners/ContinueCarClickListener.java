/*
 * Click handler that stores a car id at construction. On click it has the garage activity load
 * that car's info, then presses the activity's get button in code.
 */
package app.carparking.listeners;

import android.view.View;

import com.dralavia.carparking.GarageActivity;

/**
 * Listener class for car to be choosen
 */
public final class ContinueCarClickListener implements View.OnClickListener {

	public final GarageActivity activity;
	public final String carId;

	public ContinueCarClickListener(GarageActivity activity, String carId) {
		this.activity = activity;
		this.carId = carId;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		
		activity.updateCarInfo(carId);

		// This runs after updateCarInfo, so the simulated get-button click happens with this car's
		// info already set.
		activity.getButton.callOnClick();
	}

}
