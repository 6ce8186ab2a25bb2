/*
 * Restarts the current level when clicked, unless input is blocked. It builds a fresh Board from
 * activity.currentStage, stores it on the activity, gives it to the game view and redraws.
 */
package app.carparking.listeners;

import android.view.View;

import com.dralavia.carparking.GamePlayActivity;

import d.c.a.board.Board;

public final class ResetClickListener implements View.OnClickListener
{
    public final GamePlayActivity activity;

    public ResetClickListener(final GamePlayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view)
    {
        if(!activity.inputBlocked)
        {
            System.out.println("NEXT_LEVEL__ onReset");

            Board board;
            try
            {
                // The new Board goes into activity.board and the local in one step. A
                // NullPointerException while building it ends the activity instead of leaving the
                // old board in view.
                board = activity.board = new Board(activity.currentStage);
            }
            catch (NullPointerException ignored)
            {
                // Leave the screen when the board can't be rebuilt
                activity.finish();
                return;
            }

            activity.gameView.setStage(board);
            activity.gameView.invalidate();
        }
    }
}
