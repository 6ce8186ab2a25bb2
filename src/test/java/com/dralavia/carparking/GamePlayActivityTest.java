/*
 * Plays GamePlayActivity the way the map opens it. open turns a tapped level cell into the Intent
 * the map starts, drag sends a finger gesture to GameView, and completed fetches the win dialog.
 * Tests seed shared preferences before Screens.startMap to pick cars, opened levels and branch
 * state. They then check the board, Wallet oil, LevelStatesManager and GameState, the hints, and
 * the buttons' layout and targets.
 */
package com.dralavia.carparking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import app.carparking.core.GameState;
import app.carparking.listeners.CarInfo2;
import app.carparking.listeners.CarType;
import app.carparking.listeners.LevelStatesManager;
import app.carparking.listeners.SoundEffects;
import app.carparking.listeners.Wallet;
import app.dialogs.LevelCompletedDialog;
import app.loading.Cell;
import com.dralavia.carparking.billing.MarketActivity;
import com.dralavia.carparking.map.MapActivity;
import com.dralavia.carparking.map.MapView;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class GamePlayActivityTest {
    private MapActivity map;
    private SharedPreferences prefs;

    @Before
    public void newProcess() {
        Screens.newProcess();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.dralavia.carparking.utils.SHARED_PREF_NAME", Context.MODE_PRIVATE);
    }

    /** The gameplay screen that a tap on a level's cell of the map opens. */
    private ActivityController<GamePlayActivity> open(Cell cell) {
        Intent intent = Screens.tap(map, cell);
        // The test confirms that the tap targets GamePlayActivity before building and fully
        // setting up the activity from that same Intent.
        assertEquals(GamePlayActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(GamePlayActivity.class, intent).setup();
    }

    /** Drags the piece at cell (column, row) by the given cells, as a finger would. */
    private static void drag(GamePlayActivity game, int column, int row, int dx, int dy) {
        GameView view = game.gameView;
        // The board is six cells wide, so a cell is a sixth of the view's width: in a 600-pixel
        // view a cell is 100, and cell (0, 2) is touched at (50, 250).
        float cell = view.getWidth() / 6f;
        float x = (column + 0.5f) * cell;
        float y = (row + 0.5f) * cell;
        long now = SystemClock.uptimeMillis();
        // Down, move and up come 50 ms apart, and the move already lands on the target, so each
        // drag is one straight gesture; dx 5 from column 0 aims at x = 550 in the 600-pixel
        // example.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + dx * cell, y + dy * cell, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + dx * cell, y + dy * cell, 0));
        Screens.frames(view, 1);
    }

    /** The level-completed dialog the last win showed. */
    private static LevelCompletedDialog completed(GamePlayActivity game) {
        // Fragment transactions run on the main looper, so it is idled before the tag lookup.
        ShadowLooper.idleMainLooper();
        return (LevelCompletedDialog) game.getSupportFragmentManager().findFragmentByTag("level_completed");
    }

    @Test
    public void levelOnePlaysWithTheGaragesCarAndItsPiecesSlideUntilBlocked() throws Exception {
        // Chosen before the map starts, so level 1's car image must come from this garage car.
        prefs.edit().putString("com.dralavia.carparking.CURRENT_CAR_KEY", "car_orange").commit();
        map = Screens.startMap();
        GamePlayActivity game = open(MapView.getLevelPosition(1)).get();
        assertEquals(CarType.DEFAULT, game.gameView.type);
        assertEquals(CarInfo2.getDrawableId("car_orange"), game.gameView.cellImageIds[0]);
        assertNotNull(game.gameView.background);
        assertEquals("1", game.levelText.getText().toString());
        // The sound pool reports its six sounds loaded, as a device does.
        ShadowSoundPool sounds = shadowOf(SoundEffects.soundPool);
        for (int sound : new int[] {R.raw.move_sound, R.raw.win_sound, R.raw.boat_water_short, R.raw.completed, R.raw.horn2low, R.raw.boat_horn_01}) {
            sounds.notifyResourceLoaded(sound, true);
        }

        // Aimed five cells right, the car's left end stops at column 1, held by the piece in
        // column 3.
        drag(game, 0, 2, 5, 0);
        assertEquals(1, game.board.pieces[0].position.x);
        assertTrue(sounds.wasResourcePlayed(R.raw.win_sound));
        // That piece, pieces[1], stops at row 0 when aimed four rows up. Row 2 is characters 12 to
        // 18 of the layout string, and it shows the car in columns 1-2 with column 3 clear.
        drag(game, 3, 2, 0, -4);
        assertEquals(0, game.board.pieces[1].position.y);
        assertEquals(".AA...", game.board.toLayoutString().substring(12, 18));
    }

    @Test
    public void winSavesTheLevelNextOpensTheFollowingOneAndTheMapMovesTheCarOn() throws Exception {
        map = Screens.startMap();
        GamePlayActivity game = open(MapView.getLevelPosition(1)).get();
        int oil = Wallet.getOil();
        // Lifting the column-3 piece two rows clears row 2, so the car's four-cell drag wins.
        drag(game, 3, 2, 0, -2);
        drag(game, 0, 2, 4, 0);
        LevelCompletedDialog done = completed(game);
        assertTrue(done.getDialog().isShowing());
        // The win pays one oil, which shows at once in the counter, and opens level 2.
        assertEquals(oil + 1, Wallet.getOil());
        assertEquals(String.valueOf(oil + 1), game.oilCountView.getText().toString());
        assertEquals(2, new LevelStatesManager(game).lastOpenedLevelNumber);
        assertEquals(1, GameState.lastPlayedLevel);

        // Next loads level 2 in the same activity, and the same two drags win it.
        done.nextButton.performClick();
        assertEquals("2", game.levelText.getText().toString());
        assertEquals(View.GONE, game.hintPointer.getVisibility());
        drag(game, 3, 2, 0, -2);
        drag(game, 0, 2, 4, 0);
        // The map button finishes the activity, and by then the level 2 win has opened level 3.
        completed(game).mapButton.performClick();
        assertTrue(game.isFinishing());
        assertEquals(3, new LevelStatesManager(game).lastOpenedLevelNumber);

        // level 2 starts the offroad branch, so the car turns onto the branch's road
        map = Screens.startMap();
        assertEquals(new Cell(MapView.getLevelPosition(2).row, 2), map.mapView.carPosition);
    }

    @Test
    public void aTurnedScreenKeepsTheWinsDialogWithoutPayingItsOilAgain() throws Exception {
        map = Screens.startMap();
        ActivityController<GamePlayActivity> controller = open(MapView.getLevelPosition(1));
        int oil = Wallet.getOil();
        drag(controller.get(), 3, 2, 0, -2);
        drag(controller.get(), 0, 2, 4, 0);
        assertNotNull(completed(controller.get()));
        // recreate rebuilds the activity as a configuration change does; the dialog is found
        // again, and the oil stays at one more than before the win.
        controller.recreate();
        assertNotNull(completed(controller.get()));
        assertEquals(oil + 1, Wallet.getOil());
    }

    @Test
    public void passingTheBranchStartOpensItsFirstLevelWhoseNextIsTheSecondOfItsKind() throws Exception {
        // Level 5 is seeded as last opened, and a boat is chosen for water levels.
        prefs.edit().putInt("com.dralavia.carparking.LAST_OPENED_LEVEL_NUMBER_PREFS", 5)
                .putString("com.dralavia.carparking.CURRENT_BOAT_KEY", "old_boat").commit();
        map = Screens.startMap();
        GamePlayActivity game = open(MapView.getLevelPosition(5)).get();
        drag(game, 1, 0, -1, 0);
        drag(game, 2, 1, 0, -1);
        drag(game, 5, 0, 0, 3);
        drag(game, 0, 2, 4, 0);
        // Winning level 5 sets the branch info flag and entry 1 of additionalLevelsStates to 1,
        // after which cell (5, 2) opens as 5A on water.
        assertTrue(GameState.showAlternativeInfo);
        assertEquals(1, new LevelStatesManager(game).additionalLevelsStates[1]);
        completed(game).mapButton.performClick();

        map = Screens.startMap();
        game = open(new Cell(5, 2)).get();
        assertEquals("5A", game.levelText.getText().toString());
        assertEquals(CarType.WATER, game.gameView.type);
        drag(game, 2, 3, -2, 0);
        drag(game, 3, 1, 0, 2);
        drag(game, 5, 2, 0, -2);
        drag(game, 0, 2, 4, 0);
        // Winning 5A raises that entry to 2 and records level 5, road 'A' and WATER as last
        // played.
        assertEquals(2, new LevelStatesManager(game).additionalLevelsStates[1]);
        assertEquals(5, GameState.lastPlayedLevel);
        assertEquals('A', GameState.lastPlayedAlternativeRoadIndex);
        assertEquals(CarType.WATER, GameState.lastPlayedCarType);

        // Next stays in the branch: it loads 5B in place, with the car starting at column 2, and
        // moves the road index to 'B'.
        completed(game).nextButton.performClick();
        assertEquals("5B", game.levelText.getText().toString());
        assertEquals(2, game.board.pieces[0].position.x);
        assertEquals('B', GameState.lastPlayedAlternativeRoadIndex);

        // the map shows 5A passed and 5B open, and opens 5B as Next did: on the water, with the boat
        map = Screens.startMap();
        Map<Cell, List<Object>> drawn = Screens.drawn(map.mapView);
        assertTrue(drawn.get(new Cell(5, 2)).containsAll(Arrays.asList("5A", map.mapView.tileBitmaps.waterLevelPassed)));
        assertTrue(drawn.get(new Cell(3, 2)).containsAll(Arrays.asList("5B", map.mapView.tileBitmaps.waterLevelOpened[1])));
        Intent tap = Screens.tap(map, new Cell(3, 2));
        assertEquals("5B", tap.getStringExtra("com.dralavia.carparking.game.extras.EXTRA_LEVEL_NUMBER_NAME"));
        // The map's Intent for 5B carries, as STAGE_ID, the same value as the game view's type
        // after Next.
        assertEquals(tap.getSerializableExtra("com.dralavia.carparking.game.extras.STAGE_ID"), game.gameView.type);
    }

    @Test
    public void theBranchsLastLevelLeavesTheGiftAndNextReturnsToTheMap() throws Exception {
        // Level 3 is last opened, the additional levels are stored as [2,0], and an offroad car is
        // chosen; cell (13, 2) then opens an OFFROAD level with that truck as image 0.
        prefs.edit().putInt("com.dralavia.carparking.LAST_OPENED_LEVEL_NUMBER_PREFS", 3)
                .putString("com.dralavia.carparking.ADDITIONAL_LEVELS", "[2,0]")
                .putString("com.dralavia.carparking.CURRENT_OFFROAD_CAR_KEY", "red_monster_truck").commit();
        map = Screens.startMap();
        GamePlayActivity game = open(new Cell(13, 2)).get();
        assertEquals(CarType.OFFROAD, game.gameView.type);
        assertEquals(CarInfo2.getDrawableId("red_monster_truck"), game.gameView.cellImageIds[0]);
        drag(game, 1, 5, -1, 0);
        drag(game, 3, 5, -1, 0);
        drag(game, 5, 0, 0, 3);
        drag(game, 2, 2, 2, 0);
        // This win leaves a gift to receive, with index 0, in the preferences.
        assertTrue(prefs.getBoolean("com.dralavia.carparking.THERE_IS_GIFT_TO_RECEIVE", false));
        assertEquals(0, prefs.getInt("com.dralavia.carparking.GIFT_INDEX", -1));

        // Here Next finishes the activity instead of loading a level.
        completed(game).nextButton.performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void resetRestoresTheStartingLayout() throws Exception {
        map = Screens.startMap();
        GamePlayActivity game = open(MapView.getLevelPosition(1)).get();
        String start = game.board.toLayoutString();
        drag(game, 3, 2, 0, -2);
        drag(game, 0, 2, 2, 0);
        assertFalse(start.equals(game.board.toLayoutString()));
        game.findViewById(R.id.resetButton).performClick();
        assertEquals(start, game.board.toLayoutString());
        // After the reset, the view holds a Board equal to the activity's.
        assertEquals(game.board, game.gameView.stage);
    }

    @Test
    public void levelOneShowsTheHandOnTheCarAndTheExitOnceTheWayIsClear() throws Exception {
        map = Screens.startMap();
        GamePlayActivity game = open(MapView.getLevelPosition(1)).get();
        // A cell is a sixth of boardSize: on a 720-pixel board that is 120, so the pointer starts
        // at x 120 and follows the car to 240, within half a pixel.
        float cell = game.boardSize / 6;
        assertEquals(View.VISIBLE, game.hintPointer.getVisibility());
        assertTrue(game.firstHintAnimation.hasStarted() && game.secondHintAnimation.hasStarted());
        assertEquals(cell, game.hintPointer.getX(), 0.5f);

        drag(game, 0, 2, 1, 0);
        assertEquals(View.VISIBLE, game.hintPointer.getVisibility());
        assertEquals(2 * cell, game.hintPointer.getX(), 0.5f);
        // The exit hint stays invisible while the column-3 piece blocks row 2, and it appears
        // three cells in once that piece is lifted.
        assertEquals(View.INVISIBLE, game.exitHint.getVisibility());
        drag(game, 3, 2, 0, -2);
        assertEquals(View.VISIBLE, game.exitHint.getVisibility());
        assertNotNull(game.exitHint.getBackground());
        assertEquals(3 * cell, game.exitHint.getX(), 0.5f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void everyButtonFitsA320dpScreenAndTheWalletCountsFollow() throws Exception {
        map = Screens.startMap();
        ActivityController<GamePlayActivity> controller = open(MapView.getLevelPosition(1));
        GamePlayActivity game = controller.get();
        int width = game.getWindow().getDecorView().getWidth();
        Rect previous = new Rect();
        // Buttons are checked in this order: each must be wholly visible, end inside the window,
        // keep to one line and not overlap the button before it. Buttons that are not neighbours
        // are not compared.
        for (int id : new int[] {R.id.backButton, R.id.rewardButton, R.id.resetButton, R.id.hintButton, R.id.oilHintButton, R.id.marketButton, R.id.garageButton}) {
            TextView button = game.findViewById(id);
            Rect shown = new Rect();
            assertTrue(button.getGlobalVisibleRect(shown));
            assertEquals(button.getWidth(), shown.width());
            assertTrue(shown.right <= width && !Rect.intersects(shown, previous));
            assertEquals(1, button.getLineCount());
            previous = shown;
        }

        game.findViewById(R.id.marketButton).performClick();
        Intent market = shadowOf(game).getNextStartedActivity();
        assertEquals(MarketActivity.class.getName(), market.getComponent().getClassName());
        assertEquals(MarketActivity.CameFromScreen.GAMEPLAY, market.getSerializableExtra("extra_came_from"));
        // Oil added while away must show after the pause, stop, start and resume of coming back.
        Wallet.addOil(5);
        controller.pause().stop().start().resume();
        assertEquals(String.valueOf(Wallet.getOil()), game.oilCountView.getText().toString());
        game.findViewById(R.id.garageButton).performClick();
        assertEquals(GarageActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        game.findViewById(R.id.backButton).performClick();
        assertTrue(game.isFinishing());
    }
}
