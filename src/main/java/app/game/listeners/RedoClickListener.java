package app.game.listeners;

import android.view.View;

import com.dralavia.carparking.old_game.OldGame;

import d.c.a.board.Move;

public final class RedoClickListener implements View.OnClickListener {
  public final OldGame game;

  public RedoClickListener(OldGame game) {
    this.game = game;
  }

  /**
   * Replays the newest undone move: it pops from redoStack and pushes onto undoStack.
   */
  @Override
  public final void onClick(View v) {
    // With nothing to redo the click changes nothing, not even the buttons.
    if (!game.redoStack.empty()) {
      Move move = game.redoStack.pop();
      game.board.movePiece(move.pieceIndex, move.to);
      // undoStack is a Stack, so add puts the move on top and the next undo takes this move first.
      game.undoStack.add(move);
      game.moveCount++;
      // Piece 0 is the player; reaching the goal position finishes the stage
      if (move.pieceIndex == 0 && move.to.x == OldGame.winPoint.x && move.to.y == OldGame.winPoint.y) {
        game.completeStage();
        game.showCompletion();
      } else {
        game.updateProgress();
      }

      // Buttons are re-enabled from both stacks after every move so each reflects whether there is
      // anything left to step through.
      game.undoButton.setEnabled(!game.undoStack.empty());
      game.redoButton.setEnabled(!game.redoStack.empty());
      game.gameView.invalidate();
      game.movesText.setText("Moves: " + game.moveCount);
    }
  }
}
