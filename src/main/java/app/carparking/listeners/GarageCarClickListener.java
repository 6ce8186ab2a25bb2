/*
 * Garage click handler bound to one car id. On click it makes the activity load that car's info,
 * then fires the activity's get button in code, in that order.
 */
package app.carparking.listeners;

import android.view.View;

import com.dralavia.carparking.GarageActivity;

/**
 * Listener class for car to be choosen
 */
public final class GarageCarClickListener implements View.OnClickListener {

	public final GarageActivity activity;
	public final String carId;

	public GarageCarClickListener(GarageActivity activity, String carId) {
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

		activity.getButton.callOnClick();
	}


}
