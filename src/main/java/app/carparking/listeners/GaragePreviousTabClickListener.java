/*
 * Steps the garage pager back by one page, keeping activity.currentPage and the pager item equal.
 */
package app.carparking.listeners;

import android.view.View;

import com.dralavia.carparking.GarageActivity;

public final class GaragePreviousTabClickListener implements View.OnClickListener {
    public final GarageActivity activity;

    @Override public final void onClick(View v) {
        int newPage = activity.currentPage - 1;
        // On page 0 the click does nothing, so the index never goes negative; from page 3 both
        // move to 2.
        if (newPage >= 0) {
            activity.currentPage = newPage;
            activity.carsViewPager.setCurrentItem(newPage);
        }
    }

    public GaragePreviousTabClickListener(GarageActivity activity) {
        this.activity = activity;
    }
}
