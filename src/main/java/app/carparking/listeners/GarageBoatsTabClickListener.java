/*
 * Moves the garage car pager to page 10 when the bound view is clicked, using the activity given
 * at construction.
 */
package app.carparking.listeners;

import android.view.View;

import com.dralavia.carparking.GarageActivity;

public final class GarageBoatsTabClickListener implements View.OnClickListener {
    public final GarageActivity activity;

    @Override public final void onClick(View v) {
        activity.carsViewPager.setCurrentItem(10);
    }

    public GarageBoatsTabClickListener(GarageActivity activity) {
        this.activity = activity;
    }
}
