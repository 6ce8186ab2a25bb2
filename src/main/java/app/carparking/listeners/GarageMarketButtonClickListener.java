/*
 * Opens the market screen from the garage. The launch intent carries extra_came_from set to
 * MarketActivity.CameFromScreen.GARAGE, and the garage activity itself starts it.
 */
package app.carparking.listeners;

import android.content.Intent;
import android.view.View;

import com.dralavia.carparking.GarageActivity;
import com.dralavia.carparking.billing.MarketActivity;

public final class GarageMarketButtonClickListener implements View.OnClickListener {
    public final GarageActivity activity;

    @Override public final void onClick(View v) {
        Intent intent = new Intent(activity, MarketActivity.class);
        intent.putExtra("extra_came_from", MarketActivity.CameFromScreen.GARAGE);
        activity.startActivity(intent);
    }

    public GarageMarketButtonClickListener(GarageActivity activity) {
        this.activity = activity;
    }
}
