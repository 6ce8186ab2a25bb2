/*
 * Closes the GarageActivity it was built with when the attached view is clicked.
 */
package app.carparking.listeners;

import android.view.View;

import com.dralavia.carparking.GarageActivity;

public final class GarageFinishClickListener implements View.OnClickListener
{
    public final GarageActivity activity;

    public GarageFinishClickListener(final GarageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view)
    {
        this.activity.finish();
    }
}
