/*
 * Handles the garage select action for the activity's current carId. An available car is saved as
 * the current selection and the activity finishes. An unavailable one is paid for with diamonds or
 * leads to a video ad. It reads carId and carType from the activity and writes only to the
 * preferences passed in.
 */
package app.carparking.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.dralavia.carparking.GarageActivity;

public final class GarageCarSelectClickListener implements View.OnClickListener {
    public final GarageActivity activity;
    public final SharedPreferences prefs;

    @Override public final void onClick(View v) {
        String carId = activity.carId;

        if ((activity.carType == CarType.OFFROAD) ? activity.carStore.isAvailable(
                carId)
                : activity.carStore.isAvailable(carId)) {
            // Offroad cars are written under both the offroad key and the general current car key
            // in one edit, so both selections point at this car.
            if (activity.carType == CarType.OFFROAD) {
                prefs.edit()
                        .putString("com.dralavia.carparking.CURRENT_OFFROAD_CAR_KEY", carId)
                        .putString("com.dralavia.carparking.CURRENT_CAR_KEY", carId)
                        .apply();
            } else {
                prefs.edit().putString(activity.currentCarKey(), carId).apply();
            }
            activity.finish();
        } else {
            int carPrice = CarInfo2.getPrice(carId);
            String saleCarId = prefs.getString("com.dralavia.carparking.SALE_CAR_ID", "");
            // Diamonds are charged only above price 20 for a car other than the stored sale car.
            // Price 50 on a normal car calls subtractDiamonds2(50), while price 20, or the sale
            // car at any price, shows a video ad instead.
            if (carPrice > 20 && !saleCarId.equals(carId)) {
                activity.subtractDiamonds2(carPrice);
            } else {
                activity.showVideoAd();
            }
        }
    }

    public GarageCarSelectClickListener(GarageActivity activity, SharedPreferences prefs) {
        this.activity = activity;
        this.prefs = prefs;
    }
}
