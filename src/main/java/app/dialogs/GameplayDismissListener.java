/*
 * Click handler that dismisses the NotEnoughOilDialog passed to its constructor and does nothing
 * else.
 */
package app.dialogs;

import android.view.View;

public final class GameplayDismissListener implements View.OnClickListener {
    public final NotEnoughOilDialog dialog;
    public GameplayDismissListener(NotEnoughOilDialog dialog) { this.dialog = dialog; }

    @Override
    public void onClick(View v) { dialog.dismiss(); }
}
