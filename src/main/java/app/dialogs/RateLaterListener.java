/*
 * Dismisses its RateDialog on click, without writing any preference or starting an activity.
 */
package app.dialogs;

import android.view.View;

public final class RateLaterListener implements View.OnClickListener {
    public final RateDialog dialog;
    public RateLaterListener(RateDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) { dialog.dismiss(); }
}
