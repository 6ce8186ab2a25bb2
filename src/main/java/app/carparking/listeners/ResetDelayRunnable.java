/*
 * Waits half a second on whichever thread runs it, then clears the activity's inputBlocked flag.
 * An interrupt cuts the wait short but still unblocks input.
 */
package app.carparking.listeners;

import com.dralavia.carparking.GamePlayActivity;

public final class ResetDelayRunnable implements Runnable {

  public final GamePlayActivity activity;

  public ResetDelayRunnable(GamePlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    try {
      Thread.sleep(500);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    activity.inputBlocked = false;
  }
}
