package app.dialogs;

import android.view.View;

/**
 * Closes the garage's not-enough-diamonds dialog without opening the market.
 */
public final class GarageDismissListener implements View.OnClickListener {
    public final NotEnoughDiamondsDialog dialog;
    public GarageDismissListener(NotEnoughDiamondsDialog dialog) { this.dialog = dialog; }

    /**
     * The click only dismisses the dialog; nothing else is opened or changed.
     */
    @Override
    public void onClick(View v) { dialog.dismiss(); }
}
