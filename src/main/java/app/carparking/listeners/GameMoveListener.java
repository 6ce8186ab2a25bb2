/*
 * Reacts to each move the game view reports. If piece 0 lands on GamePlayActivity's static
 * winPoint, it plays a horn, or a boat horn on water levels, and completes the level. If
 * completing the level throws IllegalStateException, the activity is finished instead. Any other
 * move plays a water sound on water levels, or the sound held in winSoundId elsewhere. Every sound
 * needs sound enabled, a soundEffects object, the static SoundPool and the loaded flag.
 */
package app.carparking.listeners;

import android.graphics.Point;

import com.dralavia.carparking.GamePlayActivity;
import com.dralavia.carparking.GameView;

import d.c.a.board.Move;

public final class GameMoveListener implements GameView.OnMoveListener {
  public final GamePlayActivity activity;

  public GameMoveListener(GamePlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onMove(Object source, Move move) {

    // Debug output to standard out: the moved piece index, its target x and y, and the win point.
    System.out.println("BUG___ onMove = " + move.pieceIndex);
    System.out.println("BUG___ onMove = " + move.to.x);
    System.out.println("BUG___ onMove = " + move.to.y);
    System.out.println("BUG___ onMove = " + GamePlayActivity.winPoint.toString());

    Point pointMove = move.to;
    // the moved piece has reached the win point
    if (move.pieceIndex == 0 && pointMove.x == GamePlayActivity.winPoint.x && pointMove.y == GamePlayActivity.winPoint.y) {
      if (activity.soundEnabled && activity.soundEffects != null) {
        if (activity.carType == CarType.WATER) {
          // The loaded flag becomes true only after all sounds load, so playback is skipped until
          // then.
          if (SoundEffects.soundPool != null && activity.soundEffects.loaded){
            SoundEffects.soundPool.play(activity.soundEffects.boatHornSoundId, 1, 1, 1, 0, 1);
          }
        } else {
          if (SoundEffects.soundPool != null && activity.soundEffects.loaded){
            SoundEffects.soundPool.play(activity.soundEffects.hornSoundId, 1, 1, 1, 0, 1);
          }
        }
      }
      System.out.println("BUG___ if");
      try {

        activity.gameView.setDoesNotNeedToDrawPieceAtPosition(-1);
        activity.onLevelCompleted();
      } catch (IllegalStateException e){
        System.out.println("BUG___ throws illegalstate");
        activity.finish();
        return;
      }

    } else {
      System.out.println("BUG___ play win sound");

      if (activity.soundEnabled && activity.soundEffects != null) {
        if (activity.carType == CarType.WATER) {
          if (SoundEffects.soundPool != null && activity.soundEffects.loaded) {
            // Uses the same guards as the horn branch: sound enabled, effects present, pool
            // present and all sounds loaded.
            SoundEffects.soundPool.play(activity.soundEffects.waterSoundId, 1, 1, 1, 0, 1);
          }
        } else {
          if (SoundEffects.soundPool != null && activity.soundEffects.loaded) {
            SoundEffects.soundPool.play(activity.soundEffects.winSoundId, 1, 1, 1, 0, 1);
          }
        }
      }
    }
    // Redraws the game view after every move, unless the level-completion failure path has already
    // returned.
    activity.gameView.invalidate();
  }
}
