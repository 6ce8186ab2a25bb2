/*
 * Click handler that only dismisses the RateDialog passed to its constructor.
 */
package app.dialogs;

import android.view.View;

public final class RateDismissListener implements View.OnClickListener {
    public final RateDialog dialog;
    public RateDismissListener(RateDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) { dialog.dismiss(); }
}
