package app.carparking.listeners;

import com.dralavia.carparking.GamePlayActivity;
import com.dralavia.carparking.GameView;

import d.c.a.board.Piece;
import app.movement.AnimationManager;
import app.movement.LinearMovementAnimation;

/**
 * Starts a linear movement animation of the piece by the offset in cells given in args[1].
 */
public final class HintMoveTask implements Runnable {

	public final GamePlayActivity.HintSolverTask outer;
	public final Piece piece;
	public final String[] args;

	/**
	 * args is one solver step split on spaces: args[0] is the piece letter, already matched to
	 * piece, and args[1] the offset.
	 */
	public HintMoveTask(GamePlayActivity.HintSolverTask outer, Piece piece, String[] args) {
		this.outer = outer;
		this.piece = piece;
		this.args = args;
	}

	@Override
	public final void run() {
		String[] args = this.args;
		// The view is read when the task runs on the UI thread, not when it was queued.
		final GameView gameView = outer.activity.gameView;
		// args[1] must hold a decimal integer, the offset (+ right or down); anything else throws
		// NumberFormatException.
		int position = Integer.parseInt(args[1]);
		// The animation moves the given piece by that offset on the view's stage.
		LinearMovementAnimation animation = new LinearMovementAnimation(gameView.stage, gameView, piece, position);
		// Only queued here; the animation manager runs it afterwards.
		AnimationManager.addAnimation(animation);

	}

}
