/*
 * Asks for confirmation before acting: a click opens an AlertDialog whose positive button runs
 * ResetConsentListener and whose negative button only closes the dialog.
 */
package app.game.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.dralavia.carparking.R;
import com.dralavia.carparking.old_game.OldGame;

public final class ResetButtonListener implements View.OnClickListener {
  public final OldGame game;

  public ResetButtonListener(OldGame game) {
    this.game = game;
  }

  @Override
  public final void onClick(View v) {
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(game.context);
    alertDialogBuilder.setMessage(R.string.dialog_message).setTitle(R.string.dialog_title);
    // Showing the dialog is all the click itself does, and the real work waits for the positive
    // button.
    alertDialogBuilder.setPositiveButton(R.string.reset, new ResetConsentListener(game));
    alertDialogBuilder.setNegativeButton(R.string.cancel, DismissClickListener.DISMISS_LISTENER);
    alertDialogBuilder.create().show();
  }
}
