/*
 * Stateless dialog click handler that dismisses whichever dialog it is attached to, whatever
 * button was pressed.
 */
package app.game.listeners;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

  /**
   * One shared instance is enough because the class holds no state.
   */
  public static final DismissClickListener DISMISS_LISTENER = new DismissClickListener();


  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
