/*
 * Keeps OldGame's interstitialAd in step with load results: b stores the delivered object and a
 * clears the field.
 */
package app.game.listeners;

import com.dralavia.carparking.old_game.OldGame;

import d.b.b.c.a.l;

public class AdLoadListener extends d.b.b.c.a.a0.b_2 {
  public final OldGame game;

  public AdLoadListener(OldGame game) {
    this.game = game;
  }

  @Override
  public void a(l errorCode) {
    game.interstitialAd = null;
  }

  @Override
  public void b(Object object) {
    // The object must be a d.b.b.c.a.a0.a, or this cast throws ClassCastException.
    game.interstitialAd = (d.b.b.c.a.a0.a) object;
  }
}
