/*
 * Moves the garage car pager back to its first page, index 0, on click; activity.currentPage is
 * not updated here.
 */
package app.carparking.listeners;

import android.view.View;

import com.dralavia.carparking.GarageActivity;

public final class GarageCarsTabClickListener implements View.OnClickListener {
    public final GarageActivity activity;

    @Override public final void onClick(View v) {
        activity.carsViewPager.setCurrentItem(0);
    }

    public GarageCarsTabClickListener(GarageActivity activity) {
        this.activity=activity;
    }
}
