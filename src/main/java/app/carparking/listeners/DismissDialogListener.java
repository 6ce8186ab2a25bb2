/*
 * Dialog button handler that does nothing but close the dialog. It holds no state, so the one
 * shared instance can be reused.
 */
package app.carparking.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

  public static final DismissDialogListener instance = new DismissDialogListener();

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
