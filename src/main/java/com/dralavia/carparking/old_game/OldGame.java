/*
 * Runs one stage of the old game as an activity. setUpScreen builds the layout, scales GameView's
 * default piece images and hands a Board built from currentStage to the view. The view then
 * reports each finished move to onMove. Moves go onto undoStack, the undo button pops them onto
 * redoStack, and any new move empties redoStack, so the two stacks and moveCount together hold the
 * move history. When piece 0 reaches winPoint, completeStage stores the result Intent before
 * showCompletion reads it, and that order must hold.
 */
package com.dralavia.carparking.old_game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.dralavia.carparking.GamePlayActivity;
import com.dralavia.carparking.GameView;
import com.dralavia.carparking.R;

import java.util.Stack;

import app.carparking.listeners.CarType;
import app.carparking.listeners.RateManager;
import app.game.listeners.AdListenerAdapter;
import app.game.listeners.AdLoadListener;
import app.game.listeners.ResetButtonListener;
import app.game.listeners.RedoClickListener;
import app.game.support.ConsentManager;
import d.c.a.board.Board;
import d.c.a.board.Move;
import d.c.a.board.Piece;

/**
 * One stage of the old game, started by Main for a result: the player moves the pieces, with undo
 * and redo (RedoClickListener), and the completed stage returns its moves and time to Main.
 * levelNumber holds the stage id.
 */
public class OldGame extends GamePlayActivity implements GameView.OnMoveListener, View.OnClickListener {
    public Context context;
    /**
     * Moves in the order they were played, with the last on top; each undo pops one from here.
     */
    public Stack<Move> undoStack = new Stack<>();
    /**
     * Moves taken back by undo, with the most recent on top; every new move empties it.
     */
    public Stack<Move> redoStack = new Stack<>();
    /**
     * Shown on screen and returned to Main; it goes up by one per move and down by one per undo.
     */
    public int moveCount;
    /**
     * SystemClock.elapsedRealtime() at setup; the time shown and the time returned are both
     * measured from it, so changes to the wall clock do not affect them.
     */
    public long startTime;
    /**
     * Built by completeStage and kept so the Next button can add its extra to the same Intent.
     */
    public Intent result;
    public View undoButton, redoButton;
    public TextView movesText, timeText;

    @Override
    public void setUpScreen() {
        context = this;
        carType = CarType.OLD_GAME;
        setContentView(R.layout.old_game_stage);
        gameView = findViewById(R.id.gameView);
        exitHint = findViewById(R.id.exitHint);
        undoButton = findViewById(R.id.undoButton);
        redoButton = findViewById(R.id.redoButton);
        movesText = findViewById(R.id.movesText);
        timeText = findViewById(R.id.timeText);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(new RedoClickListener(this));
        findViewById(R.id.resetButton).setOnClickListener(new ResetButtonListener(this));
        // The view calls onMove for each move it completes, and that call drives the undo history,
        // the progress text and the win check.
        gameView.setOnMoveListener(this);
        gameView.setType(CarType.OLD_GAME);
        // setType loads no images for the old game: its pieces are GameView's default ones.
        gameView.images = new Bitmap[gameView.cellImageIds.length];
        for (int i = 0; i < gameView.images.length; i++) {
            // Images are matched to cellImageIds by index: 200 pixels high and 200 wide per unit
            // of the piece's Piece.LENGTHS entry, so a length of 3 gives 600 by 200.
            gameView.images[i] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), gameView.cellImageIds[i]), Piece.LENGTHS[i] * 200, 200, true);
        }
        board = new Board(currentStage);
        gameView.setStage(board);
        // The clock starts once the board is ready, so the first updateProgress shows 0 moves and
        // 0 seconds.
        startTime = SystemClock.elapsedRealtime();
        updateProgress();
        d.b.b.c.a.a0.a.b(this, getString(R.string.interstitial_ad_unit_id), ConsentManager.createAdRequest(this), new AdLoadListener(this));
    }

    @Override
    public void onMove(Object sender, Move move) {
        undoStack.add(move);
        // A new move makes any undone moves unreachable, so they are dropped.
        redoStack.clear();
        moveCount++;
        // Only piece 0 ending exactly on winPoint wins; any other piece, or piece 0 stopping
        // short, just refreshes the counters.
        if (move.pieceIndex == 0 && move.to.equals(winPoint)) {
            // completeStage must run first, because the Next button in showCompletion adds to the
            // Intent it stores in result.
            completeStage();
            showCompletion();
        } else {
            updateProgress();
        }
        // After a move, undo has at least one entry and redo none, so the buttons are set without
        // checking the stacks.
        undoButton.setEnabled(true);
        redoButton.setEnabled(false);
    }

    /** Undo: takes the last move back; redo plays it again. */
    @Override
    public void onClick(View v) {
        // With nothing to undo the click changes nothing.
        if (!undoStack.empty()) {
            Move move = undoStack.pop();
            // The piece returns to the move's from point, and the same Move is kept on redoStack
            // for redo.
            board.movePiece(move.pieceIndex, move.from);
            redoStack.push(move);
            moveCount--;
            // Undo stays enabled only while moves remain; redo is enabled because a move now waits
            // there.
            undoButton.setEnabled(!undoStack.empty());
            redoButton.setEnabled(true);
            updateProgress();
            gameView.invalidate();
        }
    }

    @Override
    public void updateProgress() {
        movesText.setText("Moves: " + moveCount);
        // Integer division cuts the time to whole seconds: 65,900 ms shows as 65.
        timeText.setText(getString(R.string.stage_time, (SystemClock.elapsedRealtime() - startTime) / 1000));
    }

    /** The result Main saves: the stage, its moves and its time in milliseconds. */
    public void completeStage() {
        // The time here is in milliseconds, unlike the whole seconds on screen: after 65,900 ms
        // the display says 65 while Main receives 65900.
        result = new Intent().putExtra("com.dralavia.carparking.old_game.Main.extras.STAGE_ID", levelNumber)
                .putExtra("com.dralavia.carparking.old_game.Main.extras.MOVES", moveCount)
                .putExtra("com.dralavia.carparking.old_game.Main.extras.Time", SystemClock.elapsedRealtime() - startTime);
        setResult(RESULT_OK, result);
    }

    /** Tells the moves and time, with the interstitial and the rate prompt; next asks Main for the following stage. */
    public void showCompletion() {
        // Refreshes timeText first, because the dialog message reads it.
        updateProgress();
        if (interstitialAd != null) {
            interstitialAd.c(new AdListenerAdapter(this));
            interstitialAd.d(this);
        }
        RateManager.showRateDialog(this, CarType.OLD_GAME, levelNumber);
        // The dialog cannot be cancelled, so one of the two buttons must be pressed. Both buttons
        // finish with the result that completeStage has already set, and only Next adds NEXT_GAME
        // to it.
        new AlertDialog.Builder(this).setMessage(getString(R.string.stage_completed, moveCount, timeText.getText()))
                .setCancelable(false)
                .setPositiveButton(R.string.stage_next, (dialog, which) -> {
                    setResult(RESULT_OK, result.putExtra("com.dralavia.carparking.old_game.Main.extras.NEXT_GAME", true));
                    finish();
                })
                .setNegativeButton(android.R.string.ok, (dialog, which) -> finish())
                .show();
    }
}
