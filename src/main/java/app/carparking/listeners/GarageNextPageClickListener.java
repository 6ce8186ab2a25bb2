/*
 * Moves the garage pager forward one page per click, updating currentPage and the ViewPager
 * together.
 */
package app.carparking.listeners;

import android.view.View;

import com.dralavia.carparking.GarageActivity;

public final class GarageNextPageClickListener implements View.OnClickListener
{
    public final GarageActivity activity;
    public final int position;

    public GarageNextPageClickListener(final GarageActivity activity, final int position)
    {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(final View view)
    {
        int nextPosition = activity.currentPage + 1;
        // position is an exclusive upper bound. With position 3, page 1 moves to 2, but from page
        // 2 the next value 3 is not below 3, so nothing changes.
        if(nextPosition < this.position)
        {
            activity.currentPage = nextPosition;
            activity.carsViewPager.setCurrentItem(nextPosition);
        }
    }
}
