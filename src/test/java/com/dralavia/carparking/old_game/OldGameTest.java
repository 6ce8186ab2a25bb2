/*
 * Robolectric tests of the older stage-list game opened from the map's old-game button: its rows,
 * playing a stage with undo and redo, saving the result, score replacement, reopening and the
 * menu. openOldGame saves a score for stage 1 so the map shows the button, then follows it to the
 * stage list. A stage is played by building OldGame from the intent the list started for result;
 * the result intent is then passed back to the list, which writes the score to its database. The
 * drag helper turns board cells into screen points, and answer presses a button of the latest
 * dialog.
 */
package com.dralavia.carparking.old_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import app.game.support.CustomDialog;
import app.game.support.ScoreDbHelper;
import com.dralavia.carparking.GameView;
import com.dralavia.carparking.Help;
import com.dralavia.carparking.MoreGames;
import com.dralavia.carparking.Preferences;
import com.dralavia.carparking.R;
import com.dralavia.carparking.Screens;
import com.dralavia.carparking.map.MapActivity;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the map, the stage list, the game and their dialogs on the JVM under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class OldGameTest {
    /**
     * Kept from openOldGame, so a test can press the old-game button again on the same map.
     */
    private MapActivity map;

    @Before
    public void newProcess() {
        // Each test starts from what Screens.newProcess sets up.
        Screens.newProcess();
    }

    /** The stage list from the map's old-game button, once stage 1 has a score of 3 moves in 2:05. */
    private Main openOldGame() throws InterruptedException {
        Screens.saveScore(1, 3, 2, 125000L);
        map = Screens.startMap();
        // The button is visible only because a score now exists.
        assertEquals(View.VISIBLE, map.oldGameButton.getVisibility());
        map.oldGameButton.performClick();
        return Screens.next(map, Main.class);
    }

    private static int image(View row, int id) {
        // Resource id the row image's drawable was created from.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A finger drags the piece on one cell of the board to another. */
    private static void drag(GameView view, int column, int row, int toColumn, int toRow) {
        // The board is 6 × 6 cells of 200 × scale px, centred in the view; left and top are the
        // centre of cell (0, 0). With a 1080 px wide view and scale 0.75, cells are 150 px, left =
        // 90 + 75 = 165, and column 4 lies at 765.
        float cell = 200 * view.scale;
        float left = (view.getWidth() - 6 * cell) / 2 + cell / 2;
        float top = (view.getHeight() - 6 * cell) / 2 + cell / 2;
        long now = SystemClock.uptimeMillis();
        // Finger down on the source cell and up on the target 50 ms later, with no move events
        // between them.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, left + column * cell, top + row * cell, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, left + toColumn * cell, top + toRow * cell, 0));
    }

    /** The old game's menu, as its menu button opens it. */
    private static Menu menu(Main main) {
        Menu menu = new RoboMenu(main);
        // The menu must be created and the call must return true for its items to exist.
        assertTrue(main.onCreateOptionsMenu(menu));
        return menu;
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listShowsEachStageWithItsStarsCupMovesAndTime() throws Exception {
        Main main = openOldGame();
        ListAdapter stages = main.stagesListView.getAdapter();
        // The list holds three stages.
        assertEquals(3, stages.getCount());

        View first = stages.getView(0, null, main.stagesListView);
        assertEquals("1", text(first, R.id.stageIdTextView));
        // Stage 1, 3 moves against a best of 2 in 125000 ms, shows a half star, an empty star, a
        // silver cup and a time of 02:05.
        assertEquals(R.drawable.halfempty, image(first, R.id.star1));
        assertEquals(R.drawable.starsempty, image(first, R.id.star2));
        assertEquals(R.drawable.cup_silver, image(first, R.id.starImageView));
        assertEquals("Moves: 3 (2)", text(first, R.id.movesTextView));
        assertEquals("Time: 02:05", text(first, R.id.timeTextView));

        View second = stages.getView(1, null, main.stagesListView);
        assertEquals("2", text(second, R.id.stageIdTextView));
        // A stage with no score shows "Not Passed Yet" and hides its cup.
        assertEquals("Not Passed Yet", text(second, R.id.movesTextView));
        assertEquals(View.INVISIBLE, second.findViewById(R.id.starImageView).getVisibility());
    }

    @Test
    public void stagePlaysWithUndoAndRedoThenItsScoreIsSavedAndTheNextStageStarts() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", 0).edit().putInt("rate", 5).apply();
        Main main = openOldGame();
        answer(DialogInterface.BUTTON_POSITIVE); // the map's consent form: personalised ads
        // Tapping the first row starts stage 1 for a result.
        main.stagesListView.performItemClick(null, 0, 1);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        OldGame game = Robolectric.buildActivity(OldGame.class, started.intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The game has an interstitial ad ready once the looper is idle.
        assertNotNull(game.interstitialAd);

        // Reset followed by a confirmation sets the consent back to unknown.
        game.findViewById(R.id.resetButton).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ConsentStatus.UNKNOWN, ConsentInformation.getInstance(game).b());

        // Characters 12–17 are row 2 of the board: a two-cell car at columns 0–1 and a piece at
        // column 4 in its way.
        assertEquals("AA..E.", game.board.toLayoutString().substring(12, 18));
        // Moving the piece from row 1 to row 3 clears row 2.
        drag(game.gameView, 4, 1, 4, 3);
        assertEquals("AA....", game.board.toLayoutString().substring(12, 18));
        // Undo puts the piece back and the move count to 0; redo makes it 1 again.
        game.undoButton.performClick();
        assertEquals("AA..E.", game.board.toLayoutString().substring(12, 18));
        assertEquals("Moves: 0", game.movesText.getText().toString());
        game.redoButton.performClick();
        assertEquals("Moves: 1", game.movesText.getText().toString());

        // Letting 65 s pass makes the saved time at least 65000 ms.
        ShadowLooper.idleMainLooper(65, TimeUnit.SECONDS);
        // The car drives along the now clear row 2 and solves the stage in 2 moves.
        drag(game.gameView, 0, 2, 4, 2);
        ShadowLooper.idleMainLooper();
        // Solving uses up the interstitial and shows the end-of-stage dialog.
        assertNull(game.interstitialAd);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof CustomDialog));
        answer(DialogInterface.BUTTON_POSITIVE); // next
        // Pressing next finishes the game with RESULT_OK.
        assertTrue(game.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());

        // Passes the game's result to the list, which saves the score and starts the next stage.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(game).getResultIntent());
        ScoreDbHelper.ScoreRecord score = ScoreDbHelper.loadScore(main.database, 1);
        assertEquals(2, score.moves);
        assertTrue(score.time >= 65000);
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(2, next.getIntExtra("com.dralavia.carparking.old_game.OldGame.extras.STAGE_ID", 0));
    }

    private static Intent result(int stage, int moves, long time) {
        // The result as the game returns it: stage number, moves and time in ms.
        return new Intent().putExtra("com.dralavia.carparking.old_game.Main.extras.STAGE_ID", stage)
                .putExtra("com.dralavia.carparking.old_game.Main.extras.MOVES", moves)
                .putExtra("com.dralavia.carparking.old_game.Main.extras.Time", time);
    }

    /** A score is inserted, then replaced only by fewer moves, or equal moves in less time. */
    @Test
    public void scoreIsReplacedOnlyByFewerMovesOrEqualMovesInLessTime() throws Exception {
        Main main = openOldGame();
        // Each row holds the moves and time sent, then the moves and time expected in the
        // database. 5/9000 is inserted; 6/1000 loses despite being faster; an equal 5/9000 changes
        // nothing; 5/8000 wins on time; 4/20000 wins on moves though slower.
        long[][] results = {{5, 9000, 5, 9000}, {6, 1000, 5, 9000}, {5, 9000, 5, 9000}, {5, 8000, 5, 8000}, {4, 20000, 4, 20000}};
        for (long[] r : results) {
            main.onActivityResult(1, Activity.RESULT_OK, result(2, (int) r[0], r[1]));
            ScoreDbHelper.ScoreRecord score = ScoreDbHelper.loadScore(main.database, 2);
            assertEquals(r[2], score.moves);
            assertEquals(r[3], score.time);
            // The stage's best-moves value stays 3 whatever scores are sent.
            assertEquals(3, score.bestMoves);
        }
    }

    @Test
    public void reopeningGoesStraightToTheLastStagePlayed() throws Exception {
        Main main = openOldGame();
        // Tapping the third row makes stage 3 the last one played.
        main.stagesListView.performItemClick(null, 2, 3);
        main.finish();
        map.oldGameButton.performClick();
        Main again = Screens.next(map, Main.class);
        // Reopening from the map skips the list and starts stage 3 at once.
        Intent stage = shadowOf(again).getNextStartedActivityForResult().intent;
        assertEquals(OldGame.class.getName(), stage.getComponent().getClassName());
        assertEquals(3, stage.getIntExtra("com.dralavia.carparking.old_game.OldGame.extras.STAGE_ID", 0));
        // The flag marking a tap on the list is not set when the stage is started this way.
        assertFalse(stage.getBooleanExtra("com.dralavia.carparking.ClickedOnLevel", true));

        // the list made again under its stage, as after a turn of the screen, starts no second stage
        shadowOf(again).clearNextStartedActivities();
        // A non-null saved state stands for the recreated list, which must not start the stage
        // again.
        Main turned = Robolectric.buildActivity(Main.class, again.getIntent()).setup(new Bundle()).get();
        assertNull(shadowOf(turned).getNextStartedActivityForResult());
    }

    @Test
    public void menuOpensMoreGamesAndPreferencesWhoseSoundTheMapFollows() throws Exception {
        Main main = openOldGame();
        Menu menu = menu(main);
        // The about item opens the more-games screen.
        assertTrue(main.onOptionsItemSelected(menu.findItem(R.id.aboutItem)));
        assertEquals(MoreGames.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        assertTrue(main.onOptionsItemSelected(menu.findItem(R.id.preferencesItem)));
        Preferences preferences = Screens.next(main, Preferences.class);
        // The first preference row switches the sound off.
        preferences.getListView().performItemClick(null, 0, 0);
        preferences.finish();
        main.finish();

        // A map started afterwards reads that preference and has its sound off.
        assertFalse(Screens.startMap().soundsOn);
    }

    @Test
    public void menuOpensHelpWithTheGoalAndTheThreeCups() throws Exception {
        Main main = openOldGame();
        assertTrue(main.onOptionsItemSelected(menu(main).findItem(R.id.helpItem)));
        Help help = Screens.next(main, Help.class);
        ListAdapter items = help.getListAdapter();
        // Help lists four entries: the goal and three cups, the last being the bronze cup.
        assertEquals(4, items.getCount());
        View goal = items.getView(0, null, help.getListView());
        assertEquals("The goal of this game", text(goal, R.id.title));
        assertEquals(R.drawable.cariconnn, image(goal, R.id.img));
        View bronze = items.getView(3, null, help.getListView());
        assertEquals("Bronze Cup", text(bronze, R.id.title));
        assertEquals(R.drawable.cup_bronze, image(bronze, R.id.img));
    }
}
