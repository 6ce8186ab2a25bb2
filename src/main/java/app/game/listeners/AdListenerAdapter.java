/*
 * Subclass of k that drops OldGame's interstitialAd reference when callback b or c runs, while a,
 * d and e do nothing.
 */
package app.game.listeners;

import com.dralavia.carparking.old_game.OldGame;

import d.b.b.c.a.k;

public class AdListenerAdapter extends k {
  public final OldGame game;

  public AdListenerAdapter(OldGame game) {
    this.game = game;
  }

  @Override
  public void a() {
  }

  @Override
  public void b() {
    game.interstitialAd = null;
  }

  @Override
  public void c(d.b.b.c.a.a error) {
    // The error argument is ignored, and only the reference is cleared.
    game.interstitialAd = null;
  }

  @Override
  public void d() {
  }

  @Override
  public void e() {
  }
}
