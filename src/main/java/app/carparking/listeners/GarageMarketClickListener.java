/*
 * Opens the market screen from the garage. The intent's extra_came_from extra is set to GARAGE, so
 * the market screen can read where it was opened from.
 */
package app.carparking.listeners;

import android.content.Intent;
import android.view.View;

import com.dralavia.carparking.GarageActivity;
import com.dralavia.carparking.billing.MarketActivity;

public final class GarageMarketClickListener implements View.OnClickListener {

  public final GarageFragment fragment;
  public final GarageActivity activity;

  public GarageMarketClickListener(GarageFragment fragment, GarageActivity activity) {
    this.fragment = fragment;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intentMarket = new Intent(activity, MarketActivity.class);
    intentMarket.putExtra("extra_came_from", MarketActivity.CameFromScreen.GARAGE);
    // The activity is started through the fragment. The activity field serves only as the intent's
    // context.
    fragment.startActivity(intentMarket);
  }

}
