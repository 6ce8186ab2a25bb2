package com.dralavia.carparking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import app.carparking.core.GameState;
import app.carparking.listeners.CarInfo;
import app.carparking.listeners.CarInfo2;
import app.carparking.listeners.CarType;
import app.carparking.listeners.JsonRequest;
import app.carparking.listeners.LevelStatesManager;
import app.carparking.listeners.RateManager;
import app.game.support.ScoreDbHelper;
import app.loading.Cell;
import app.loading.MapLevelData;
import app.movement.AnimationManager;
import com.dralavia.carparking.map.MapActivity;
import com.dralavia.carparking.map.MapView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the screen tests share: a new process's static state, the launcher's start of the map, the
 * screen an activity starts next, and the frames that move the map and the board, which animate
 * only as they are drawn.
 */
public final class Screens {
    /**
     * Copied once, when the class loads, before any test edits carCatalog. newProcess restores the
     * catalog from this copy.
     */
    private static final LinkedHashMap<String, CarInfo> CATALOG = new LinkedHashMap<>(CarInfo2.carCatalog);

    private Screens() {
    }

    /** Robolectric keeps the app's statics from test to test; a new process starts with these. */
    public static void newProcess() {
        AnimationManager.clearAll();
        GameState.showAlternativeInfo = false;
        GameState.lastPlayedLevel = -1;
        GameState.lastPlayedCarType = CarType.DEFAULT;
        GameState.lastPlayedAlternativeRoadIndex = 'A';
        LevelStatesManager.instance = null;
        RateManager.rateDialogShown = false;
        MapLevelData.instance = null;
        // A new copy each time, so one test's edits to the catalog never reach CATALOG.
        CarInfo2.carCatalog = new LinkedHashMap<>(CATALOG);
        MapActivity.useCachedDefaults = true;
        JsonRequest.result = null;
    }

    /** The map as the launcher starts it, once its loading dialog has handed it the bitmaps. */
    public static MapActivity startMap() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() runs create, start, postCreate, resume and visible, as the launcher would.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, launch).setup().get();
        awaitLoading(map);
        return map;
    }

    public static void awaitLoading(MapActivity map) throws InterruptedException {
        // Waits at most 200 × 50 ms, about 10 s. The assertion below then fails if the dialog is
        // still up.
        for (int i = 0; i < 200 && map.getSupportFragmentManager().findFragmentByTag("LoadingDialog") != null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNull(map.getSupportFragmentManager().findFragmentByTag("LoadingDialog"));
    }

    /** The screen that from started last, of the given class, started as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the recorded intent, so the new screen gets its extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Taps a cell of the map as a finger would, once the map has settled, and draws the map until
     * the car's drive there ends; returns what the map started then, or null.
     */
    public static Intent tap(MapActivity map, Cell cell) {
        MapView view = map.mapView;
        settle(view);
        // The centre of the cell on screen: a whole number of cells plus half of one. The scroll
        // offset is subtracted from y. With cellSize 100, column 2 and row 15 scrolled by 1200,
        // the touch is at (250, 350).
        float x = cell.column * view.cellSize + view.cellSize / 2f;
        float y = cell.row * view.cellSize - view.scroller.getFinalY() + view.cellSize / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up 50 ms after down makes a tap, not a hold.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // At most 400 frames of 25 ms, 10 s of map time, for the car's drive to end.
        for (int i = 0; i < 400 && !AnimationManager.activeAnimations.isEmpty(); i++) {
            frames(view, 1);
        }
        // Peek leaves the intent queued, so a caller can still take it with next().
        return shadowOf(map).peekNextStartedActivity();
    }

    /** Draws count frames of a view, 25 ms apart, as its redraw timer would. */
    public static void frames(View view, int count) {
        // At least 1 × 1, because createBitmap rejects a width or height of zero before the view
        // is laid out.
        Bitmap frame = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        for (int i = 0; i < count; i++) {
            // The 25 ms of looper time is what moves the animations on before this draw.
            ShadowLooper.idleMainLooper(25, java.util.concurrent.TimeUnit.MILLISECONDS);
            view.draw(canvas);
        }
    }

    /** One frame of the map: the texts and bitmaps it draws on each cell, in the order drawn. */
    public static Map<Cell, List<Object>> drawn(MapView view) {
        Map<Cell, List<Object>> drawn = new HashMap<>();
        int size = view.cellSize;
        view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // The cell comes from the drawing position. Row is y / size and column is x /
                // size, with integer division after the cast. With size 100, a text at (250, 1530)
                // is counted for Cell(15, 2).
                drawn.computeIfAbsent(new Cell((int) y / size, (int) x / size), cell -> new ArrayList<>()).add(text);
            }

            @Override
            public void drawBitmap(Bitmap bitmap, float x, float y, Paint paint) {
                drawn.computeIfAbsent(new Cell((int) y / size, (int) x / size), cell -> new ArrayList<>()).add(bitmap);
            }
        });
        return drawn;
    }

    /**
     * Draws the map through a person's pause (longer than a double tap's) and on until its car
     * stands and it takes gestures and taps.
     */
    public static void settle(MapView view) {
        // 13 frames × 25 ms = 325 ms of looper time, longer than a double tap's wait.
        frames(view, 13);
        for (int i = 0; i < 200 && !(AnimationManager.activeAnimations.isEmpty() && view.gesturesEnabled && view.tapEnabled); i++) {
            frames(view, 1);
            // A real 20 ms pause too, so wall time passes as well as the looper's clock.
            java.util.concurrent.locks.LockSupport.parkNanos(20_000_000L);
        }
    }

    /** A won stage of the old game, as its Scores table keeps it; the map shows the old game once one exists. */
    public static void saveScore(int stageId, int moves, int bestMoves, long time) {
        SQLiteDatabase scores = new ScoreDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Columns in table order: stage id, moves, best moves, time in ms.
        scores.execSQL("INSERT INTO Scores VALUES(?,?,?,?)", new Object[] {stageId, moves, bestMoves, time});
        scores.close();
    }
}
