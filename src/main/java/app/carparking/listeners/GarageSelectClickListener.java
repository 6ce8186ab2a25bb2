/*
 * Forwards a click to the activity's getButton; callOnClick runs only its attached listener,
 * without performClick's accessibility event.
 */
package app.carparking.listeners;

import android.view.View;

import com.dralavia.carparking.GarageActivity;

public final class GarageSelectClickListener implements View.OnClickListener {
    public final GarageActivity activity;

    @Override public final void onClick(View v) {
        activity.getButton.callOnClick();
    }

    public GarageSelectClickListener(GarageActivity activity) {
        this.activity = activity;
    }
}
