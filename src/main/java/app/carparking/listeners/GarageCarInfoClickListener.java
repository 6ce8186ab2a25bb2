/*
 * When the bound view is clicked, asks the garage activity to show details for the single car id
 * fixed at construction.
 */
package app.carparking.listeners;

import android.view.View;

import com.dralavia.carparking.GarageActivity;

public final class GarageCarInfoClickListener implements View.OnClickListener {
    public final GarageActivity activity;
    public final String carId;

    @Override 
    public final void onClick(View v) {
        activity.updateCarInfo(carId);
    }

    public GarageCarInfoClickListener(GarageActivity activity, String carId) {
        this.activity = activity;
        this.carId = carId;
    }
}
