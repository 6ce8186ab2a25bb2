/*
 * Shows details for the fixed id car_rad, then fires the activity's getButton listener, so the
 * info update happens before that listener runs.
 */
package app.carparking.listeners;

import android.view.View;

import com.dralavia.carparking.GarageActivity;

public final class GarageRadioCarClickListener implements View.OnClickListener {
    public final GarageActivity activity;

    @Override public final void onClick(View v) {
        activity.updateCarInfo("car_rad");
        activity.getButton.callOnClick();
    }

    public GarageRadioCarClickListener(GarageActivity activity) {
        this.activity = activity;
    }
}
