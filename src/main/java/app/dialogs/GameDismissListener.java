package app.dialogs;

import android.view.View;

/**
 * Closes the not-enough-oil dialog without opening the market.
 */
public final class GameDismissListener implements View.OnClickListener {
    public final NotEnoughOilDialog dialog;
    public GameDismissListener(NotEnoughOilDialog dialog) { this.dialog = dialog; }

    @Override
    public void onClick(View v) { dialog.dismiss(); }
}
