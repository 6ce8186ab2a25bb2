/*
 * Bridges a view click to a DialogInterface listener: it calls that listener with the dialog and
 * the stored which value, then dismisses the dialog.
 */
package app.game.support;

import android.content.DialogInterface;
import android.view.View;

public class DialogButtonListener implements View.OnClickListener {

  public final CustomDialog dialog;
  public final DialogInterface.OnClickListener listener;
  public final int which;

  public DialogButtonListener(CustomDialog dialog, DialogInterface.OnClickListener listener, int which) {
    this.dialog = dialog;
    this.listener = listener;
    this.which = which;
  }

  @Override
  public void onClick(View v) {
    // A null listener is allowed, and the click then only dismisses.
    if (listener != null) {
      listener.onClick(dialog, which);
    }
    dialog.dismiss();
  }
}
