/*
 * Moves the garage car pager to page 7 on click; activity.currentPage is not updated here.
 */
package app.carparking.listeners;

import android.view.View;

import com.dralavia.carparking.GarageActivity;

public final class GarageOffroadTabClickListener implements View.OnClickListener {
    public final GarageActivity activity;

    @Override public final void onClick(View v) {
        activity.carsViewPager.setCurrentItem(7);
    }

    public GarageOffroadTabClickListener(GarageActivity activity) {
        this.activity = activity;
    }
}
