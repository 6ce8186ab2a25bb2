/*
 * Closes the gameplay screen when the attached view is clicked, by calling finish on the
 * GamePlayActivity it was built with.
 */
package app.carparking.listeners;

import android.view.View;

import com.dralavia.carparking.GamePlayActivity;

public final class FinishClickListener implements View.OnClickListener
{
    public final GamePlayActivity activity;

    public FinishClickListener(final GamePlayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view)
    {
        this.activity.finish();
    }
}
