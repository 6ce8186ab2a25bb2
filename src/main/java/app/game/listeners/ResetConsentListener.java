/*
 * Positive-button handler of the reset dialog, which calls j on the ConsentInformation instance
 * for the application context and ignores the dialog and which arguments.
 */
package app.game.listeners;

import android.content.DialogInterface;

import com.google.ads.consent.ConsentInformation;
import com.dralavia.carparking.old_game.OldGame;

public final class ResetConsentListener implements DialogInterface.OnClickListener {
  public final OldGame game;

  public ResetConsentListener(OldGame game) {
    this.game = game;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    ConsentInformation.getInstance(game.getApplicationContext()).j();
  }
}
