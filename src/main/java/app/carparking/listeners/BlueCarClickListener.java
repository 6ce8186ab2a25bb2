package app.carparking.listeners;

import android.view.View;

import com.dralavia.carparking.GarageActivity;

/**
 * Listener class to let user choose blue car
 */
public final class BlueCarClickListener implements View.OnClickListener {

	public final GarageActivity activity;

	public BlueCarClickListener(GarageActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		// The id is fixed here, unlike the listeners that take a car id in the constructor.
		activity.updateCarInfo("blue_car_1");
		// Applies the selection through the button's own listener.
		activity.getButton.callOnClick();
	}
	
	

}
