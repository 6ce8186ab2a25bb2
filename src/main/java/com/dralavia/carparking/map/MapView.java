/*
 * Draws and drives a vertically scrolling level map made of stacked route templates, each 11 rows
 * by 4 columns of packed int cells whose bit fields select water, road, decoration and level
 * tiles. Global row r belongs to route route.length - r / 11 - 1, so route 0 sits at the bottom of
 * the map. setWidth must run first to fix cellSize. setBitmaps then loads map and progress data,
 * picks where the car starts and heads, builds level numbering, queues the car animation and
 * positions the scroller, and onDraw repaints the visible rows each timer tick. Taps become map
 * cells and are routed over the road bits; the levelMatrix field is shared scratch state that many
 * methods reload for the row they touch.
 */
package com.dralavia.carparking.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.OverScroller;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dralavia.carparking.GamePlayActivity;
import com.dralavia.carparking.GameView;
import com.dralavia.carparking.R;

import app.tools.debug.log.DebugLog;

import app.carparking.listeners.CarInfo2;
import app.carparking.listeners.CarType;
import app.carparking.core.GameState;
import app.carparking.listeners.LevelStatesManager;
import d.c.a.board.Board;
import app.dialogs.AlternativeRoadDialog;
import app.dialogs.NeedCarDialog;
import app.loading.CarMovementAnimation;
import app.loading.MapTiles;
import app.loading.Cell;
import app.loading.EnableGesturesAfterDelay;
import app.loading.EnableTapAfterDelay;
import app.loading.FrameAnimation;
import app.loading.MapLevelData;
import app.movement.CanvasAnimation;
import app.movement.AnimationManager;
import app.movement.Direction;
import app.game.support.StageXmlHandler;
import app.util.SizeUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.xml.sax.SAXException;

public class MapView extends View {

    /**
     * Sentinel returned by the position lookups when a level has no route or no matching cell;
     * setBitmaps tests its row and column for -1 rather than comparing identity.
     */
    public static final Cell NO_POSITION = new Cell(-1, -1);

    /**
     * Global map cell of the car, set in setBitmaps and moved by moveCarAlongPath to the last
     * drawn cell; onDraw, openGameplay and tap handling read it.
     */
    public Cell carPosition;

    /**
     * Number of the last opened regular level; regular cells numbered above it are unreachable and
     * drawn with locked badges.
     */
    public int currentLevel;

    public MapTiles tileBitmaps;

    /**
     * Template of whichever route was looked up last. Methods reload it for the row they work on,
     * so isOffroadCell and addLevelSprite read whatever template the caller loaded just before.
     */
    public int[][] levelMatrix;

    /**
     * Margin that centres the narrow side of a car bitmap inside its cell, computed by
     * loadCarBitmaps and used when drawing the resting car and by the move animation.
     */
    public float carOffset;

    /**
     * Returns the global cell of the offset-th branch level cell, counting from 1, in the route
     * holding level; the template is scanned from its bottom row up and left to right. With
     * routeCount 3 and the level in route 0, local row 4 maps to global row (3 - 0 - 1) * 11 + 4 =
     * 26. An offset of 0, or one larger than the number of branch cells, yields NO_POSITION
     * because the counter is incremented before it is compared.
     */
    public static Cell getAlternativeRoadPosition(int level, int offset) {
        int index = MapLevelData.getInstance().getRouteIndexByLevel(level);
        if (index == -1) {
            return NO_POSITION;
        }
        int[][] routeTemplate = MapLevelData.getInstance().getTemplate(MapLevelData.getInstance().route[index]);
        int offsetCount = 0;
        for (int levelRow = 10; levelRow >= 0; levelRow--) {
            for (int levelColumn = 0; levelColumn < 4; levelColumn++) {
                // water, alternative and offroad levels
                if ((routeTemplate[levelRow][levelColumn] & 0x1c0000) == 524288 || (routeTemplate[levelRow][levelColumn] & 0x1c0000) == 786432 || (routeTemplate[levelRow][levelColumn] & 0x1c0000) == 1048576) {
                    offsetCount++;
                    if (offsetCount == offset) {
                        return new Cell((MapLevelData.getInstance().routeCount - index - 1) * 11 + levelRow, levelColumn);
                    }
                }
            }
        }
        return NO_POSITION;
    }

    /**
     * Finds the global cell of a regular level: level minus getLevelsOffset(level) is used as its
     * 1-based rank among the regular cells of its route, and the template is walked bottom row
     * first, left to right, the same order the numbering elsewhere uses. Only cells whose level
     * field equals 262144 are counted; an unknown route or a rank past the last regular cell
     * returns NO_POSITION.
     */
    public static Cell getLevelPosition(int level) {
        int index = MapLevelData.getInstance().getRouteIndexByLevel(level);
        int offset = level - MapLevelData.getInstance().getLevelsOffset(level);
        DebugLog.logInt("getCoordinatesForLevel levelNumber = ", level, System.out);
        DebugLog.logInt("getCoordinatesForLevel index = ", index, System.out);
        DebugLog.logInt("getCoordinatesForLevel offset = ", offset, System.out);
        System.out.println("getCoordinatesForLevel ______________________");
        if (index == -1) {
            return NO_POSITION;
        }
        int[][] routeTemplate = MapLevelData.getInstance().getTemplate(MapLevelData.getInstance().route[index]);
        int offsetCount = 0;
        for (int levelRow = 10; levelRow >= 0; levelRow--) {
            for (int levelColumn = 0; levelColumn < 4; levelColumn++) {
                // regular levels
                if ((routeTemplate[levelRow][levelColumn] & 0x1c0000) == 262144) {
                    offsetCount++;
                    if (offsetCount == offset) {
                        return new Cell((MapLevelData.getInstance().routeCount - index - 1) * 11 + levelRow, levelColumn);
                    }
                }
            }
        }
        return NO_POSITION;
    }

    /**
     * Pixel y of the top edge of the visible area within the whole map; onDraw derives the painted
     * row range from it and the gesture handlers clamp and update it.
     */
    public int scrollOffset = 0;

    /**
     * Rotation set used for the resting car; onDraw swaps in the grass, water or offroad set each
     * frame according to the cell the car stands on.
     */
    public Bitmap[] currentCarBitmaps = new Bitmap[Direction.values().length];

    /**
     * Per-car-kind rotation sets filled by loadCarBitmaps: index k holds the car turned by k * 90
     * degrees, with even indices tall and odd indices wide.
     */
    public Bitmap[] grassCarBitmaps = new Bitmap[Direction.values().length];
    public Bitmap[] waterCarBitmaps = new Bitmap[Direction.values().length];
    public Bitmap[] offroadCarBitmaps = new Bitmap[Direction.values().length];

    public Direction carDirection = Direction.UP;

    /**
     * Field initialisers run after the View super constructor, so getContext() already returns the
     * context here.
     */
    public final GestureDetector gestureDetector = new GestureDetector(getContext(), new MapGestureListener());

    /**
     * Touch events reach the gesture detector only while this is true; it starts false, so the map
     * ignores touches until it is set.
     */
    public boolean gesturesEnabled = false;

    /**
     * Cleared when a car animation is queued; taps are ignored while it is false.
     */
    public boolean tapEnabled = true;

    public float innerOffset;
    public float textOffset;

    /**
     * Created once by startRendering; null means the repaint timer has not been started yet.
     */
    public Timer invalidateTimer;

    /**
     * onDraw returns at once while this is true; setBitmaps clears it right after storing the tile
     * set.
     */
    public boolean bitmapsNotReady = true;

    /**
     * Side of a square map cell in pixels, a quarter of the width given to setWidth; every pixel
     * position in the class is a row or column index times this value.
     */
    public int cellSize;

    public int getCellSize() {
        return cellSize;
    }

    /**
     * Black paint for regular level numbers; the white paints label branch levels, the small one
     * being used for labels of four or more characters.
     */
    public Paint blackTextPaint;

    public Paint whiteTextPaint;
    public Paint smallWhiteTextPaint;

    /**
     * Created in setBitmaps; onDraw applies its current position with scrollTo and the gesture
     * listener starts scrolls and flings on it.
     */
    public OverScroller scroller;

    /**
     * Progress source: getLastOpenedLevelNumber gives currentLevel, and
     * additionalLevelsStates[route] gives how many branch levels are opened on each route.
     */
    public LevelStatesManager levelsInfo;

    /**
     * Sprites queued for playable level cells and the hand overlay are kept here so
     * getUnlockedLevelsPositions can unregister them before building new ones.
     */
    public List<FrameAnimation> levelSprites = new ArrayList<>();
    public List<FrameAnimation> overlaySprites;
    public ArrayList<Cell> levelPositions = new ArrayList<>();

    public Cell currentLevelPosition;
    /**
     * Branch labels such as 12A keyed by global cell, filled by getUnlockedLevelsPositions and
     * read for stage titles and for deciding where a walk stops.
     */
    public Map<Cell, String> levelLabels = new LinkedHashMap<>();
    /**
     * Regular level number per global row, filled in setBitmaps; onDraw prints the number it finds
     * for the row.
     */
    public Map<Integer, Integer> levelNumbersByPosition = new LinkedHashMap<>();

    /**
     * Pixel y where the sky bitmap is drawn and just below which scrolling stops; 0 means no sky
     * is drawn and flings may reach the top.
     */
    public int skyOffset = 0;

    /**
     * Letter and 1-based index of the next branch cell while onDraw walks the visible rows; being
     * fields, they carry over between frames and reset only when the walk passes a route start
     * point.
     */
    public char alternativeLetter = 'A';
    public int alternativeLevelIndex = 1;

    /**
     * Requires an Activity context, since it casts it to reach the window manager. Text sizes of
     * 15 and 12 are scaled by SizeUtil for the screen and then multiplied by display density; all
     * three paints centre text on the x given to drawText and use the bundled font asset.
     */
    public MapView(Context context, AttributeSet attrs) {

        super(context, attrs);

        SizeUtil.initScreenSize(((Activity) getContext()).getWindowManager());

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "GROBOLD.ttf");

        float textSize = SizeUtil.scaleByScreenSize(((Activity) getContext()).getWindowManager(), 15);
        float smallTextSize = SizeUtil.scaleByScreenSize(((Activity) getContext()).getWindowManager(), 12);
        float density = getResources().getDisplayMetrics().density;
        textSize = textSize * density;
        smallTextSize = smallTextSize * density;

        System.out.println("text_size = " + textSize);

        blackTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blackTextPaint.setTextSize(textSize);
        blackTextPaint.setColor(Color.BLACK);
        blackTextPaint.setTextAlign(Paint.Align.CENTER);
        blackTextPaint.setTypeface(typeface);

        whiteTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whiteTextPaint.setTextSize(textSize);
        whiteTextPaint.setColor(Color.WHITE);
        whiteTextPaint.setTextAlign(Paint.Align.CENTER);
        whiteTextPaint.setTypeface(typeface);

        smallWhiteTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        smallWhiteTextPaint.setTextSize(smallTextSize);
        smallWhiteTextPaint.setColor(Color.WHITE);
        smallWhiteTextPaint.setTextAlign(Paint.Align.CENTER);
        smallWhiteTextPaint.setTypeface(typeface);
    }

    /**
     * Set when GamePlayActivity is launched so further openGameplay calls don't start a second
     * one; setBitmaps clears it.
     */
    public boolean levelOpening = false;


    /**
     * Queues a looping frame animation on a level cell that is currently playable. levelMatrix
     * must already hold the template of route, because the tile choice reads it with the local
     * row. Route and local row convert to a global row: routeCount 4, route 1, row 3 gives (4 - 1
     * - 1) * 11 + 3 = 25, so the sprite sits at pixel (column * cellSize, 25 * cellSize).
     */
    public final void addLevelSprite(int route, int levelRow, int levelColumn) {
        int i = (MapLevelData.getInstance().routeCount - route - 1) * 11 + levelRow;
        // Low four bits equal to 3 means both the left bit (1) and right bit (2) are set, a
        // horizontal road cell, so horizontal badge frames are chosen below.
        int right = ((levelMatrix[levelRow % levelMatrix.length][levelColumn] & 0xf) == 3) ? 1 : 0;
        Bitmap[] bitmapArray;
        int branch = (levelMatrix[levelRow][levelColumn] & 0x1c0000);
        // Water branch cells use water frames; regular and the other two branch kinds pick
        // horizontal or vertical frames; any other level value falls back to horizontal frames.
        switch (branch) {

            case 786432:
                bitmapArray = tileBitmaps.unlockedWaterFrames;
                break;
            case 262144:
            case 524288:
            case 1048576:
                bitmapArray = right == 1 ? tileBitmaps.unlockedHorizontalFrames : tileBitmaps.unlockedVerticalFrames;
                break;
            default:
                bitmapArray = tileBitmaps.unlockedHorizontalFrames;

        }

        FrameAnimation sprite = new FrameAnimation(this, levelColumn * cellSize, i * cellSize, 2, bitmapArray, true);

        levelSprites.add(sprite);
        AnimationManager.addPendingAnimation(sprite);

        // For the first six levels a hand animation is also queued on the current level's cell;
        // this needs overlaySprites and currentLevelPosition set, which getUnlockedLevelsPositions
        // and setBitmaps do beforehand.
        if (currentLevel <= 6) {
            FrameAnimation overlay1 = new FrameAnimation(this, currentLevelPosition.column * cellSize, currentLevelPosition.row * cellSize, 2, new Bitmap[]{tileBitmaps.hand1, tileBitmaps.hand2}, true);
            overlaySprites.add(overlay1);
            AnimationManager.addPendingAnimation(overlay1);
        }

    }


    /**
     * Maps a global cell to its level number: -1 when the cell holds no level; for a regular cell,
     * levelsBefore plus its rank among regular cells of its route; for a branch cell, its 1-based
     * rank among branch cells of that route. Ranks count bottom row first, left to right, up to
     * and including the target cell, so with levelsBefore 20 and the target being the third
     * regular cell reached, the result is 23. Overwrites levelMatrix with this route's template.
     */
    public final int getLevelNumber(int levelRow, int levelColumn) {
        System.out.println("getLevelNumberFromCoordinate ()");
        int levelNumber;
        // Rows 0 to 10 belong to the last route and route 0 covers the bottom 11 rows of the map.
        int route = MapLevelData.getInstance().route.length - (levelRow / 11) - 1;
        levelMatrix = MapLevelData.getInstance().getTemplate(MapLevelData.getInstance().route[route]);
        if ((levelMatrix[levelRow % levelMatrix.length][levelColumn] & 0x1c0000) != 0) {
            int levelsBefore = MapLevelData.getInstance().getLevelsBeforeRoute(route);
            int offset = 0;
            boolean isBreaked = false;
            int offsetForAlternative = 0;
            for (int i = 10; i >= 0; i--) {
                for (int j = 0; j < 4; j++) {

                    if ((levelMatrix[i % levelMatrix.length][j] & 0x1c0000) == 262144) {
                        offset++;
                        DebugLog.logInt("getLevelNumberFromCoordinate offset = ", offset, System.out);
                    } else if ((levelMatrix[i % levelMatrix.length][j] & 0x1c0000) != 0) {
                        offsetForAlternative++;
                        DebugLog.logInt("getLevelNumberFromCoordinate offsetAlt = ", offsetForAlternative, System.out);
                    }
                    // The walk stops after the target cell itself has been counted, so both counts
                    // include it.
                    if (i == (levelRow % levelMatrix.length) && levelColumn == j) {
                        System.out.println("getLevelNumberFromCoordinate isBreaked ");
                        isBreaked = true;
                        break;
                    }

                }
                if (isBreaked) break;
            }
            DebugLog.logInt("getLevelNumberFromCoordinate offset = ", offset, System.out);
            System.out.println("getLevelNumberFromCoordinate offsetForAlternative = " + offsetForAlternative);

            // Branch cells ignore levelsBefore; their number restarts at 1 in every route.
            int regularLevelNumber = levelsBefore + offset;
            if ((levelMatrix[levelRow % levelMatrix.length][levelColumn] & 0x1c0000) == 262144) levelNumber = regularLevelNumber;
            else levelNumber = offsetForAlternative;
        } else {
            levelNumber = -1;
        }
        DebugLog.logInt("getLevelNumberFromCoordinate levelNumber = ", levelNumber, System.out);
        return levelNumber;

    }

    /**
     * Builds one rotated and scaled car bitmap per Direction value for the car kind, from the
     * drawable of the car currently chosen for that kind. If the drawable can't be decoded the
     * method returns with carBitmaps untouched and carOffset not updated. An OutOfMemoryError
     * during rotation or scaling finishes the activity.
     */
    public final void loadCarBitmaps(CarType carType, Bitmap[] carBitmaps) {

        String currentCarId = CarInfo2.getCurrentId(getContext(), carType);
        Bitmap carBitmap;
        int currentCarResourceId = CarInfo2.getDrawableId(currentCarId);
        carBitmap = BitmapFactory.decodeResource(getResources(), currentCarResourceId);

        if (carBitmap == null) {
            return; // can't create car without its bitmap
        }

        // Even indices (rotation 0 and 180 degrees) get 0.49 * cellSize by cellSize and odd
        // indices the transposed size, so a quarter turn swaps the long and short sides.
        int tmpWidth = (int) (0.49f * cellSize);
        int tmpHeight = cellSize;
        try {

            for (int i = 0; i < Direction.values().length; i++) {
                Matrix matrix = new Matrix();
                matrix.postRotate(i * 90);
                Bitmap rotateCar = Bitmap.createBitmap(carBitmap, 0, 0, carBitmap.getWidth(), carBitmap.getHeight(), matrix, true);

                if (i == 0 || i == 2) {
                    carBitmaps[i] = GameView.resizeBitmap(rotateCar, tmpWidth, tmpHeight);
                } else {
                    carBitmaps[i] = GameView.resizeBitmap(rotateCar, cellSize, (int) (0.49f * cellSize));
                }
            }
        } catch (OutOfMemoryError err) {
            ((Activity) getContext()).finish();
        }
        // Centres the narrow side in a cell: cellSize 200 gives a 98 pixel side and a 51 pixel
        // margin on each side.
        carOffset = (cellSize - tmpWidth) / 2f;

    }

    /**
     * A cell is reachable when it lies inside the map, carries road bits, and, if it holds a
     * level, that level is opened: regular levels up to currentLevel, branch levels up to the
     * route's additionalLevelsStates count. The template for row i is loaded here, and
     * getLevelNumber reloads the same one.
     */
    public final boolean isCellReachable(int i, int j) {
        System.out.println("_LOG__ i = " + i);
        System.out.println("_LOG__ j = " + j);
        if (i < 0 || i >= MapLevelData.getInstance().routeCount * 11 || j < 0
                || j >= levelMatrix[i % levelMatrix.length].length) {
            System.out.println("_LOG__ return 1");
            return false;
        }

        int route = MapLevelData.getInstance().route.length - (i / 11) - 1;
        levelMatrix = MapLevelData.getInstance().getTemplate(MapLevelData.getInstance().route[route]);

        int levelNumber = getLevelNumber(i, j);

        DebugLog.logInt("_LOG__ levelNumber = ", levelNumber, System.out);

        // Level cells are gated by progress before the road test at the end; a locked level blocks
        // the path even if it has road bits.
        if (levelNumber != -1 && (levelMatrix[i % levelMatrix.length][j] & 0x1c0000) != 0) {
            switch (levelMatrix[i % levelMatrix.length][j] & 0x1c0000) {
                case 524288:

                case 786432:

                case 1048576:
                    DebugLog.logInt("_LOG__ additionalLevel = ", levelsInfo.additionalLevelsStates[route], System.out);
                    if (levelNumber > levelsInfo.additionalLevelsStates[route]) {
                        return false;
                    }
                    break;
                case 262144:
                    if (levelNumber > currentLevel) {
                        return false;
                    }
                    break;

            }
        }
        System.out.println("_LOG__ return 4");
        // Non-level cells, and level cells that passed the gate, count as reachable when their low
        // nine road bits are non-zero.
        return (levelMatrix[i % levelMatrix.length][j] & 0x1ff) != 0;
    }

    /**
     * View height in pixels recorded by onSizeChanged; path trimming, initial centring and the
     * scroll limits use it.
     */
    public int viewHeight;

    /**
     * Rebuilds branch labels, playable positions and their sprites. Regular cells are counted
     * across routes in bottom-up order up to the route holding the last level, and the one
     * numbered currentLevel gets a sprite. Each branch cell gets a label made of the regular count
     * at its route start point plus a letter, so with the start point at level 12 the branch cells
     * read 12A, 12B, 12C; with additionalLevelsStates 2 for that route, 12B gets the sprite.
     */
    public void getUnlockedLevelsPositions() {
        // Old sprites are unregistered first; otherwise they would stay in AnimationManager's
        // pending list and keep drawing after these lists are replaced.
        if (levelSprites != null && !levelSprites.isEmpty()) {
            for (FrameAnimation sprite : levelSprites) {
                AnimationManager.removeAnimation(sprite);
            }
        }
        if (overlaySprites != null && !overlaySprites.isEmpty()) {
            for (FrameAnimation sprite : overlaySprites) {
                AnimationManager.removeAnimation(sprite);
            }
        }
        // The route range ends at the route containing the last level: its 11-row block counted
        // from the top is turned into a route index.
        Cell lastPointCoordinate = getLevelPosition(MapLevelData.getInstance().totalLevels);

        levelLabels = new HashMap<>();
        levelPositions = new ArrayList<>();
        levelSprites = new ArrayList<>();
        overlaySprites = new ArrayList<>();
        int levelRow;
        int templateNumber = lastPointCoordinate.row / 11;
        int index = MapLevelData.getInstance().route.length - templateNumber - 1;
        int numberForLevel = 0;
        int numberForAlternativeLevel = 1;
        int numberForMapView = 0;
        System.out.println("additional level last coordinate = " + lastPointCoordinate);
        DebugLog.logInt("additional level last templateNumber = ", templateNumber, System.out);
        DebugLog.logInt("additional level last index = ", index, System.out);
        Cell startPosition;
        char letter = 'A';
        for (int route = 0; route <= index; route++) {
            levelMatrix = MapLevelData.getInstance().getTemplate(MapLevelData.getInstance().route[route]);
            startPosition = MapLevelData.getInstance().routeStartPoints[route];
            // Number of branch levels opened on this route; the branch cell whose 1-based index
            // equals it is the one marked playable.
            int numberOfLevelsInBranch = levelsInfo.additionalLevelsStates[route];

            DebugLog.logInt("additional level index = ", route, System.out);

            if (startPosition != null) {

                System.out.println("additional level startPosition = " + startPosition.row + " " + startPosition.column);
            } else {
                System.out.println("additional level startPosition = null");
            }
            for (int i = levelMatrix.length - 1; i >= 0; i--) {
                for (int j = 0; j < levelMatrix[0].length; j++) {
                    if ((levelMatrix[i][j] & 0x1c0000) == 262144) {
                        numberForLevel++;
                        if (numberForLevel == currentLevel) {
                            levelRow = (MapLevelData.getInstance().routeCount - route - 1) * 11 + i;
                            levelPositions.add(new Cell(levelRow, j));
                            addLevelSprite(route, i, j);
                        }

                    }
                    // The start point is tested after the regular count for the same cell, so a
                    // regular level standing on the start point is included in the number the
                    // branch labels use.
                    if (startPosition != null && startPosition.row == i && startPosition.column == j) {
                        numberForAlternativeLevel = 1;
                        letter = 'A';
                        numberForMapView = numberForLevel;
                    }
                    // Matches any non-zero level field other than the regular value 262144, since
                    // the three masks together cover all of its bits.
                    if ((levelMatrix[i][j] & 0x1c0000) != 262144 &&
                            ((levelMatrix[i][j] & 0x80000) != 0 ||
                            (levelMatrix[i][j] & 0xc0000) != 0 ||
                            (levelMatrix[i][j] & 0x100000) != 0)) {

                        System.out.println("additional level numbers = " + i + " " + j);
                        System.out.println("additional level numbers = " + (numberForMapView + letter));
                        levelRow = (MapLevelData.getInstance().routeCount - route - 1) * 11 + i;
                        levelLabels.put(new Cell(levelRow, j), Integer.toString(numberForMapView) + letter);
                        if (numberOfLevelsInBranch == numberForAlternativeLevel) {
                            levelRow = (MapLevelData.getInstance().routeCount - route - 1) * 11 + i;
                            levelPositions.add(new Cell(levelRow, j));
                            addLevelSprite(route, i, j);
                        }
                        System.out.println("additional level i = " + ((MapLevelData.getInstance().routeCount - route - 1) * 11 + i));
                        // Letter and branch counter advance for every branch cell, including the
                        // one that just received a sprite, so the next cell gets the next letter.
                        letter++;
                        numberForAlternativeLevel++;
                    }

                }
            }

        }

    }

    /**
     * True for the eleven road values that onDraw draws with offroad tiles. It reads levelMatrix
     * with the local row, so the template for row i's route must be loaded beforehand; it reloads
     * nothing itself.
     */
    public final boolean isOffroadCell(int i, int j) {
        if ((levelMatrix[i % levelMatrix.length][j] & 0x1ff) != 0) {
            switch (levelMatrix[i % levelMatrix.length][j] & 0x1ff) {
                case 245:
                case 262:
                case 281:
                case 298:
                case 307:
                case 332:
                case 348:
                case 364:
                case 380:
                case 387:
                case 403:
                    return true;
            }
        }
        return false;
    }

    /**
     * Routes the car from carPosition toward positionEnd and queues its animation. The search
     * follows each cell's direction bits (8 up, 4 down, 1 left, 2 right) into neighbours that
     * isCellReachable accepts, recording each cell's predecessor. With drawMotionforCar true only
     * the cell before the target is drawn, facing the target. Throws IllegalArgumentException when
     * either end is null; when no cell can be drawn, the stage under the car is opened instead.
     */
    public final void moveCarAlongPath(Cell positionEnd, boolean drawMotionforCar) {


        Cell positionStart = carPosition;

        if (positionStart == null || positionEnd == null) {
            throw new IllegalArgumentException("getPath(startPosition = " + positionStart + ", endPosition = " + positionEnd + ")");
        }


        // Rows that fit on screen, plus one: viewHeight 1600 and cellSize 200 give 9.
        int screenHeight = viewHeight / cellSize + 1;

        // Long trips are trimmed later so the animation starts one screen from the target: start
        // row 40 and end row 20 differ by 20 > 9, so shiftedPosition becomes 29 and cells before
        // the first one on row 29 are dropped.
        boolean needMakeFixOfStartPoints = (Math.abs(positionStart.row - positionEnd.row) > screenHeight);

        int shiftedPosition;

        if (positionStart.row > positionEnd.row) {
            shiftedPosition = positionEnd.row + screenHeight;
        } else {
            shiftedPosition = positionEnd.row - screenHeight;
        }

        int route = MapLevelData.getInstance().route.length - (positionEnd.row / 11) - 1;
        levelMatrix = MapLevelData.getInstance().getTemplate(MapLevelData.getInstance().route[route]);

        int lastLevelPosition = getLevelPosition(currentLevel).row;
        int lastPointPosition = positionEnd.row;
        Map<Cell, Cell> cellsMap = new HashMap<>();

        // Separate instance stored as the start's predecessor; the walk back below compares by
        // identity, so this exact object ends the chain.
        Cell invalidPosition = new Cell(-1, -1);

        ArrayDeque<Cell> cellsToCheck = new ArrayDeque<>();

        cellsMap.put(positionStart, invalidPosition);
        cellsToCheck.add(positionStart);

        boolean up, down, left, right;
        // breadth-first search over the road cells
        while (!cellsToCheck.isEmpty()) {

            Cell from = cellsToCheck.poll();
            // Stopping when the target is dequeued is enough, because cells are visited in order
            // of step count and the target's predecessor chain is already a shortest one.
            if (from.equals(positionEnd)) {
                cellsToCheck.clear();
                break;
            } else {
                int i = from.row;
                int j = from.column;
                route = MapLevelData.getInstance().route.length - (i / 11) - 1;
                levelMatrix = MapLevelData.getInstance().getTemplate(MapLevelData.getInstance().route[route]);

                up = (levelMatrix[i % levelMatrix.length][j] & 8) != 0;
                down = (levelMatrix[i % levelMatrix.length][j] & 4) != 0;
                left = (levelMatrix[i % levelMatrix.length][j] & 1) != 0;
                right = (levelMatrix[i % levelMatrix.length][j] & 2) != 0;
                System.out.println("_LOG__ ----------------------------------------------------------");
                System.out.println("_LOG__ from = " + from);
                System.out.println("_LOG__ up = " + up);
                System.out.println("_LOG__ down = " + down);
                System.out.println("_LOG__ left = " + left);
                System.out.println("_LOG__ right = " + right);

                if (up) {
                    Cell to = new Cell(i - 1, j);
                    if (!cellsMap.containsKey(to)) {
                        if (isCellReachable(i - 1, j)) {
                            cellsMap.put(to, from);
                            cellsToCheck.add(to);
                            System.out.println("_LOG__ to = " + to);
                        }
                    }
                }
                if (down) {
                    Cell to = new Cell(i + 1, j);

                    if (!cellsMap.containsKey(to)) {
                        if (isCellReachable(i + 1, j)) {
                            cellsMap.put(to, from);
                            cellsToCheck.add(to);
                            System.out.println("_LOG__ to = " + to);
                        }
                    }
                }
                if (right) {
                    Cell to = new Cell(i, j + 1);
                    if (!cellsMap.containsKey(to)) {
                        if (isCellReachable(i, j + 1)) {
                            cellsMap.put(to, from);
                            cellsToCheck.add(to);
                            System.out.println("_LOG__ to = " + to);
                        }
                    }
                }
                if (left) {
                    Cell to = new Cell(i, j - 1);
                    if (!cellsMap.containsKey(to)) {
                        if (isCellReachable(i, j - 1)) {
                            cellsMap.put(to, from);
                            cellsToCheck.add(to);
                            System.out.println("_LOG__ to = " + to);
                        }
                    }
                }
                System.out.println("_LOG__ -------------------------------------------------------------");
            }
        }

        if (!cellsMap.containsKey(positionEnd)) {
            // go to the reached cell closest to the target
            Cell nearestCell = null;

            int minPathLength = Integer.MAX_VALUE;
            for (Cell i : cellsMap.keySet()) {
                // Distance is row difference plus column difference, using lastPointPosition, the
                // target row saved before the search. Ties keep the first cell met in HashMap
                // order, which is unspecified.
                int pathLength = Math.abs(lastPointPosition - i.row) + Math.abs(positionEnd.column - i.column);
                if (pathLength < minPathLength) {
                    minPathLength = pathLength;
                    nearestCell = i;
                }
            }
            if (nearestCell == null) {
                nearestCell = invalidPosition;
            }
            positionEnd = nearestCell;
        }


        ArrayDeque<Cell> path = new ArrayDeque<>();


        // Follows predecessors back from the end, adding each to the front, until the start's
        // sentinel; the deque ends up ordered from start to end.
        while (positionEnd != invalidPosition) {
            System.out.println("LOGOPED_" + positionEnd);
            path.addFirst(positionEnd);
            positionEnd = cellsMap.get(positionEnd);
        }
        // If no cell of the path lies on the shifted row, the iterator removes every cell, the
        // path becomes empty and the no-way branch at the end runs.
        if (needMakeFixOfStartPoints) {
            Iterator<Cell> iterator = path.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().row == shiftedPosition) {
                    break;
                }
                iterator.remove();
            }
        }
        ArrayDeque<Cell> pathToDraw = new ArrayDeque<>();

        ArrayList<Integer> carIndexes = new ArrayList<>();

        Cell lastRoundedPoint = null;
        // lastRoundedPoint keeps the target cell so the facing direction can be worked out after
        // the path is shortened by one cell.
        if (drawMotionforCar && !path.isEmpty()) {
            lastRoundedPoint = path.getLast();
            System.out.println("new_map_movement____ " + path.getLast());
            System.out.println("new_map_movement____ removeLast()");
            path.removeLast();

        }

        Cell cellShopAlternativeA;
        // Walking stops at the current level's cell, so the car never drives past the newest
        // opened regular level.
        cellShopAlternativeA = getLevelPosition(currentLevel);
        for (Cell cell : path) {

            pathToDraw.add(cell);

            route = MapLevelData.getInstance().route.length - (cell.row / 11) - 1;
            levelMatrix = MapLevelData.getInstance().getTemplate(MapLevelData.getInstance().route[route]);

            int numberOfLevelsInBranch = levelsInfo.additionalLevelsStates[route];
            // 0 - grass car, 1 - water car, 2 - offroad car
            if ((levelMatrix[cell.row % levelMatrix.length][cell.column] & 0x1ff) != 0) {
                // One entry per walked cell with road bits, chosen as onDraw picks the resting
                // car: offroad road values first, then cells with water bits and direction bits
                // but nothing in bits 4 to 8, otherwise grass.
                if (isOffroadCell(cell.row, cell.column)) {
                    carIndexes.add(2);
                } else if ((levelMatrix[cell.row % levelMatrix.length][cell.column] & 0x3c000) != 0 && (levelMatrix[cell.row % levelMatrix.length][cell.column] & 0xf) != 0
                        && (levelMatrix[cell.row % levelMatrix.length][cell.column] & 0x1f0) == 0) {
                    carIndexes.add(1);
                } else {
                    carIndexes.add(0);
                }
            }

            if (cell.row == cellShopAlternativeA.row && cell.column == cellShopAlternativeA.column) {
                break;
            }


            // On a labelled branch cell, the last letter of its label becomes a 1-based index (A
            // is 1, C is 3); walking ends on the cell whose index equals the route's opened branch
            // count, the newest playable branch level.
            if (((levelMatrix[cell.row % levelMatrix.length][cell.column] & 0x80000) != 0 || (levelMatrix[cell.row % levelMatrix.length][cell.column] & 0x100000) != 0 || (levelMatrix[cell.row % levelMatrix.length][cell.column] & 0xc0000) != 0) && levelLabels.containsKey(cell)) {
                String levelNumber = levelLabels.get(cell);
                if (levelNumber == null) continue;
                char letter;
                letter = levelNumber.charAt(levelNumber.length() - 1);
                char letterEqual = 'A';
                int count = 1;
                while (letterEqual != letter) {
                    letterEqual++;
                    count++;
                }
                if (numberOfLevelsInBranch == count) {
                    break;
                }
            }

        }
        // Automatic moves draw only the last kept cell; the car faces LEFT when the target column
        // is smaller, RIGHT when it is larger, otherwise UP.
        if (drawMotionforCar && !path.isEmpty()) {
            pathToDraw = new ArrayDeque<>();
            pathToDraw.add(path.getLast());
            if (lastRoundedPoint != null) {
                if (lastRoundedPoint.column < path.getLast().column) carDirection = Direction.LEFT;
                else if (lastRoundedPoint.column > path.getLast().column) carDirection = Direction.RIGHT;
                else carDirection = Direction.UP;
            }
        }
        System.out.println("Map_car_indexes = " + Arrays.toString(carIndexes.toArray()));
        // The animation takes pixel positions packed into Cell as (y, x). The inner loop adds
        // cellSize row + 1 times and one cellSize is subtracted, so row 3 with cellSize 200 gives
        // 800 - 200 = 600. The LinkedHashSet keeps path order and drops a repeated cell.
        if (pathToDraw.size() >= 1) {

            float carOffset = this.carOffset;
            int cellSize = this.cellSize;

            int pathSize = pathToDraw.size();
            Collection<Cell> transformedPath = new LinkedHashSet<Cell>(pathSize);

            for (Cell cell : pathToDraw) {

                float y = 0;
                int levelRow = cell.row;

                for (int i = 0; i <= levelRow; i++) {
                    y += this.cellSize;
                }
                int x = this.cellSize * cell.column;

                transformedPath.add(new Cell((int) (y - this.cellSize), x));
            }

            // Each frame table has one row per car kind, indexed 0 grass, 1 water, 2 offroad to
            // match carIndexes; the four tables take rotation indices 1, 3, 2 and 0.
            Bitmap[][] carDirectionFrameSetMap = new Bitmap[3][];
            //FOR GRASS
            carDirectionFrameSetMap[0] = new Bitmap[]{grassCarBitmaps[1]};
            //FOR WATER
            carDirectionFrameSetMap[1] = new Bitmap[]{waterCarBitmaps[1]};
            //FOR OFFROAD
            carDirectionFrameSetMap[2] = new Bitmap[]{offroadCarBitmaps[1]};


            Bitmap[][] firstHalfFrameSetMap = {{grassCarBitmaps[3]}, {waterCarBitmaps[3]}, {offroadCarBitmaps[3]}};
            Bitmap[][] secondsHalfFrameSetMap = {{grassCarBitmaps[2]}, {waterCarBitmaps[2]}, {offroadCarBitmaps[2]}};
            Bitmap[][] thirdHalfFrameSetMap = {{grassCarBitmaps[0]}, {waterCarBitmaps[0]}, {offroadCarBitmaps[0]}};
            CarMovementAnimation carAnimation = new CarMovementAnimation(this, cellSize, carOffset, transformedPath, carIndexes, carDirectionFrameSetMap, firstHalfFrameSetMap, secondsHalfFrameSetMap, thirdHalfFrameSetMap);
            AnimationManager.addAnimation(carAnimation);

            // Taps stay off while the car moves, and carPosition is set to the final drawn cell at
            // once rather than when the animation ends.
            tapEnabled = false;
            carPosition = pathToDraw.getLast();
        } else {
            // Nothing to animate: try to open the stage under the car where it stands, then show
            // the no-way message formatted with currentLevel.
            openGameplay(carDirection);
            String noWayTipText = getContext().getString(R.string.no_way_text);
            noWayTipText = String.format(noWayTipText, currentLevel);
            Toast.makeText(getContext(), noWayTipText, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Launches GamePlayActivity for the level cell under the car when that level is opened, its
     * stage file yields a non-null currentStage, and no launch is already in progress. Regular
     * level n reads levels/main/(n - 1).xml; branch level n on route r reads levels/alternative/(r
     * + 1)/(n - 1).xml, so branch 2 on route 0 reads levels/alternative/1/1.xml. Read and parse
     * errors are only printed.
     */
    public void openGameplay(Direction lastDirection) {
        int i = carPosition.row;
        int j = carPosition.column;

        // A null direction keeps the car's current facing.
        if (lastDirection != null) {
            carDirection = lastDirection;
        }
        System.out.println("LastDirection = " + carDirection.toString());
        int route = MapLevelData.getInstance().route.length - (i / 11) - 1;
        levelMatrix = MapLevelData.getInstance().getTemplate(MapLevelData.getInstance().route[route]);
        if ((levelMatrix[i % levelMatrix.length][j] & 0x1c0000) != 0) {
            int levelNumber = getLevelNumber(i, j);

            boolean isNeedToOpenGame;
            Board boardToSend;
            String stageTitle;
            CarType carType = CarType.DEFAULT;
            // Regular levels are open up to currentLevel; branch levels below use the route's
            // opened branch count instead.
            if ((levelMatrix[i % levelMatrix.length][j] & 0x1c0000) == 262144) {
                isNeedToOpenGame = levelNumber <= currentLevel;
                AssetManager assetManager = getContext().getAssets();

                String fileName = levelNumber - 1 + ".xml";

                StageXmlHandler stageXmlHandler = new StageXmlHandler();

                try {
                    InputStream ims = assetManager.open("levels/main/" + fileName);
                    Xml.parse(ims, Xml.Encoding.UTF_8, stageXmlHandler);
                    ims.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (SAXException e) {
                    e.printStackTrace();
                }

                boardToSend = stageXmlHandler.currentStage;
                stageTitle = "" + levelNumber;
            } else {
                isNeedToOpenGame = levelNumber <= levelsInfo.additionalLevelsStates[route];
                AssetManager am = getContext().getAssets();
                System.out.println("stageId = " + levelNumber);

                String file = levelNumber - 1 + ".xml";


                StageXmlHandler xmlHandler = new StageXmlHandler();

                try {
                    InputStream altlvl = am.open("levels/alternative/" + (route + 1) + "/" + file);
                    Xml.parse(altlvl, Xml.Encoding.UTF_8, xmlHandler);
                    altlvl.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (SAXException e) {
                    e.printStackTrace();
                }

                boardToSend = xmlHandler.currentStage;
                // Car type follows the branch's level field; regular levels keep DEFAULT.
                if ((levelMatrix[i % levelMatrix.length][j] & 0x1c0000) == 786432) {
                    carType = CarType.WATER;
                } else if ((levelMatrix[i % levelMatrix.length][j] & 0x1c0000) == 1048576) {
                    carType = CarType.OFFROAD;
                } else if ((levelMatrix[i % levelMatrix.length][j] & 0x1c0000) == 524288) {
                    carType = CarType.ALTERNATIVE;
                }
                // Title is the branch label built by getUnlockedLevelsPositions, such as 12B, or
                // null when the cell has no label.
                stageTitle = levelLabels.get(new Cell(i, j));
            }
            System.out.println("OpenGameplay ___________________________");
            System.out.println("OpenGameplay isNeedToOpenGame = " + isNeedToOpenGame);
            DebugLog.logInt("OpenGameplay levelNumber = ", levelNumber, System.out);
            System.out.println("OpenGameplay _currentStage = " + boardToSend);
            DebugLog.logInt("OpenGameplay index = ", route, System.out);



            // The intent carries the level number, the parsed board, the car type, the route index
            // and the title; levelOpening is set before starting so a second call can't launch
            // again.
            if (isNeedToOpenGame && boardToSend != null && !levelOpening) {
                Activity activity = (Activity) getContext();

                Intent gameIntent = new Intent(activity, GamePlayActivity.class);
                gameIntent.putExtra("com.dralavia.carparking.old_game.OldGame.extras.STAGE_ID", levelNumber);
                gameIntent.putExtra("com.dralavia.carparking.old_game.OldGame.extras.STAGE", boardToSend);
                gameIntent.putExtra("com.dralavia.carparking.ClickedOnLevel", true);
                gameIntent.putExtra("com.dralavia.carparking.game.extras.STAGE_ID", carType);
                gameIntent.putExtra("com.dralavia.carparking.game.extras.EXTRA_INDEX_NUMBER", route);
                gameIntent.putExtra("com.dralavia.carparking.game.extras.EXTRA_LEVEL_NUMBER_NAME", stageTitle);
                levelOpening = true;
                activity.startActivity(gameIntent);
            }
        }
        // Started in every case, including when no level was opened or the car is not on a level
        // cell.
        EnableTapAfterDelay enableTapAfterDelay = new EnableTapAfterDelay(this);
        new Thread(enableTapAfterDelay).start();

    }


    /**
     * Enables the shared AnimationManager and, on the first call only, schedules a repaint every
     * 25 ms, about 40 frames a second. postInvalidate is used because TimerTask.run executes on
     * the timer's own thread, not the UI thread.
     */
    public void startRendering() {
        AnimationManager.enable();

        if (invalidateTimer == null) {
            invalidateTimer = new Timer();
            invalidateTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    postInvalidate();
                }
            }, 0L, 25L);
        }
    }


    /**
     * Paints the visible rows in layers: water and road tiles, then either the running car
     * animation or the resting car, then decorations, level badges and labels, then pending
     * animations such as level sprites, and last the sky. Rows are walked from the bottom up and
     * columns right to left, the order the level and letter counters depend on.
     */
    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        if (bitmapsNotReady) return;

        Bitmap tmp;
        // draw matrix items
        int offsetI = scrollOffset / cellSize; // current visible level (up border)
        // Paints from 44 rows above to 55 rows below the top visible row, clamped to the map:
        // scrollOffset 4000 with cellSize 200 gives row 20, so rows 0 to 75 are painted.
        int startPosition = offsetI - 44;
        int endPosition = offsetI + 55;

        if (startPosition < 0) {
            startPosition = 0;
        }

        if (endPosition > MapLevelData.getInstance().routeCount * 11 - 1) {
            endPosition = MapLevelData.getInstance().routeCount * 11 - 1;
        }
        for (int i = endPosition; i >= startPosition; i--) {

            int route = MapLevelData.getInstance().route.length - (i / 11) - 1;
            levelMatrix = MapLevelData.getInstance().getTemplate(MapLevelData.getInstance().route[route]);

            for (int j = levelMatrix[i % levelMatrix.length].length - 1; j >= 0; j--) {
                float x = j * cellSize;
                float y = cellSize * i;

                // water layer
                if ((levelMatrix[i % levelMatrix.length][j] & 0x3c000) != 0) {
                    // The water field (mask 0x3c000) selects one water tile; values without a case
                    // draw nothing.
                    switch (levelMatrix[i % levelMatrix.length][j] & 0x3c000) {

                        case 16384:
                            tmp = tileBitmaps.waterHorizontal;
                            break;
                        case 32768:
                            tmp = tileBitmaps.waterWaveHorizontal;
                            break;
                        case 49152:
                            tmp = tileBitmaps.waterWaveHorizontalFlipped;
                            break;
                        case 65536:
                            tmp = tileBitmaps.waterVertical;
                            break;
                        case 81920:
                            tmp = tileBitmaps.waterWaveVertical;
                            break;
                        case 98304:
                            tmp = tileBitmaps.waterWaveVerticalFlipped;
                            break;
                        case 114688:
                            tmp = tileBitmaps.waterDownLeft;
                            break;
                        case 131072:
                            tmp = tileBitmaps.waterDownRight;
                            break;
                        case 147456:
                            tmp = tileBitmaps.waterUpLeft;
                            break;
                        case 163840:
                            tmp = tileBitmaps.waterUpRight;
                            break;
                        case 180224:
                            tmp = tileBitmaps.lake;
                            break;
                        default:
                            tmp = null;
                    }
                    if (tmp != null) {
                        canvas.drawBitmap(tmp, x, y - 0, null);
                    }
                }
                // road layer
                if ((levelMatrix[i % levelMatrix.length][j] & 0x1ff) != 0) {
                    // The road field (low nine bits) selects road, bridge, offroad or water-start
                    // tiles; the offroad values are the ones isOffroadCell lists.
                    switch (levelMatrix[i % levelMatrix.length][j] & 0x1ff) {
                        case 35:
                            tmp = tileBitmaps.roadHorizontal;
                            break;
                        case 60:
                            tmp = tileBitmaps.roadVertical;
                            break;
                        case 70:
                            tmp = tileBitmaps.roadDownRight;
                            break;
                        case 85:
                            tmp = tileBitmaps.roadDownLeft;
                            break;
                        case 106:
                            tmp = tileBitmaps.roadUpRight;
                            break;
                        case 121:
                            tmp = tileBitmaps.roadUpLeft;
                            break;
                        case 143:
                            tmp = tileBitmaps.roadCross;
                            break;
                        case 155:
                            tmp = tileBitmaps.roadTCrossUp;
                            break;
                        case 174:
                            tmp = tileBitmaps.roadTCrossRight;
                            break;
                        case 189:
                            tmp = tileBitmaps.roadTCrossLeft;
                            break;
                        case 199:
                            tmp = tileBitmaps.roadTCrossDown;
                            break;
                        case 211:
                            tmp = tileBitmaps.bridgeHorizontal;
                            break;
                        case 236:
                            tmp = tileBitmaps.bridgeVertical;
                            break;


                        case 245:
                            tmp = tileBitmaps.offroadDownLeft;
                            break;
                        case 262:
                            tmp = tileBitmaps.offroadDownRight;
                            break;
                        case 281:
                            tmp = tileBitmaps.offroadUpLeft;
                            break;
                        case 298:
                            tmp = tileBitmaps.offroadUpRight;
                            break;
                        case 307:
                            tmp = tileBitmaps.offroadHorizontal;
                            break;
                        case 332:
                            tmp = tileBitmaps.offroadVertical;
                            break;
                        case 348:
                            tmp = tileBitmaps.offroadVerticalFlipped;
                            break;
                        case 364:
                            tmp = tileBitmaps.offroadStartVerticalUp;
                            break;
                        case 380:
                            tmp = tileBitmaps.offroadStartVerticalDown;
                            break;
                        case 387:
                            tmp = tileBitmaps.offroadStartHorizontalLeft;
                            break;
                        case 403:
                            tmp = tileBitmaps.offroadStartHorizontalRight;
                            break;
                        case 429:
                            tmp = tileBitmaps.waterRoadStart;
                            break;
                        default:
                            tmp = null;
                    }
                    if (tmp != null) {
                        canvas.drawBitmap(tmp, x, y - 0, null);
                    }
                }
            }
        }

        // Applies the scroller's current position each frame; the repaint timer keeps this
        // advancing during flings and scrolls.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
        }
        // Only the head of the active queue is started and drawn, so queued car animations play
        // one after another; the lock on AnimationManager.class matches the other accesses in this
        // class.
        synchronized (AnimationManager.class) {
            if (AnimationManager.enabled) {
                ConcurrentLinkedQueue<CanvasAnimation> activeAnimations = AnimationManager.activeAnimations;
                if (!activeAnimations.isEmpty()) {
                    CanvasAnimation currentAnimation = activeAnimations.peek();
                    currentAnimation.start();
                    currentAnimation.draw(canvas);
                }
            }
        }
        boolean activeAnimationsIsEmpty;
        synchronized (AnimationManager.class) {
            activeAnimationsIsEmpty = AnimationManager.activeAnimations.isEmpty();
        }


        // The resting car is drawn only when no active animation is running, so it doesn't appear
        // twice during a move.
        if (activeAnimationsIsEmpty) {

            int i = carPosition.row;
            int j = carPosition.column;

            int route = MapLevelData.getInstance().route.length - (i / 11) - 1;
            levelMatrix = MapLevelData.getInstance().getTemplate(MapLevelData.getInstance().route[route]);


            // Same car-kind rules as carIndexes in moveCarAlongPath; the template for the car's
            // row is loaded just above because isOffroadCell reads levelMatrix.
            if (isOffroadCell(i, j)) {
                currentCarBitmaps = offroadCarBitmaps;
            } else if ((levelMatrix[i % levelMatrix.length][j] & 0x3c000) != 0 && (levelMatrix[i % levelMatrix.length][j] & 0xf) != 0
                    && (levelMatrix[i % levelMatrix.length][j] & 0x1f0) == 0) {
                currentCarBitmaps = waterCarBitmaps;
            } else {
                currentCarBitmaps = grassCarBitmaps;
            }

            float x = 0;
            float y = 0;
            Bitmap car = currentCarBitmaps[2];
            // DOWN and UP use tall bitmaps shifted right by carOffset; LEFT and RIGHT use wide
            // ones shifted down by it. A null direction draws index 2 with no offset.
            if (carDirection != null) {
                // bitmap and offset follow the direction
                switch (carDirection) {
                    case DOWN:
                        x = carOffset;
                        car = currentCarBitmaps[0];
                        break;

                    case LEFT:
                        y = carOffset;
                        car = currentCarBitmaps[1];
                        break;

                    case RIGHT:
                        y = carOffset;
                        car = currentCarBitmaps[3];
                        break;

                    default:
                        x = carOffset;
                        car = currentCarBitmaps[2];
                        break;
                }
            }
            canvas.drawBitmap(car, carPosition.column * cellSize + x, cellSize * carPosition.row + y, null);
        }

        // counter starts at the first level number of the bottom visible route and is overwritten
        // from levelNumbersByPosition on each regular cell, so each badge is picked from the
        // previous regular cell's number plus one.
        int i = endPosition / 11;
        int route = MapLevelData.getInstance().route.length - i - 1;
        int counter = MapLevelData.getInstance().getLevelsBeforeRoute(route) + 1;
        // Regular number used in branch labels; it is 0 in each frame until the walk passes a
        // route start point.
        int labelNumber = 0;
        for (i = endPosition; i >= startPosition; i--) {

            route = MapLevelData.getInstance().route.length - (i / 11) - 1;

            levelMatrix = MapLevelData.getInstance().getTemplate(MapLevelData.getInstance().route[route]);
            int numberOfLevelsInBranch = levelsInfo.additionalLevelsStates[route];


            for (int j = levelMatrix[i % levelMatrix.length].length - 1; j >= 0; j--) {
                float x = j * cellSize;
                float y = cellSize * i;
                float captionXOffset = textOffset;
                // border layer
                if ((levelMatrix[i % levelMatrix.length][j] & 0x3e00) != 0) {

                    // The decoration field (mask 0x3e00) selects one decoration tile; values
                    // without a case draw nothing.
                    switch (levelMatrix[i % levelMatrix.length][j] & 0x3e00) {
                        case 512:
                            tmp = tileBitmaps.bush1Vertical;
                            break;
                        case 1024:
                            tmp = tileBitmaps.bush2Vertical;
                            break;
                        case 1536:
                            tmp = tileBitmaps.bush3Vertical;
                            break;
                        case 2048:
                            tmp = tileBitmaps.bush1Horizontal;
                            break;
                        case 2560:
                            tmp = tileBitmaps.bush2Horizontal;
                            break;
                        case 3072:
                            tmp = tileBitmaps.bush3Horizontal;
                            break;
                        case 3584:
                            tmp = tileBitmaps.tree;
                            break;
                        case 4096:
                            tmp = tileBitmaps.tree1;
                            break;
                        case 4608:
                            tmp = tileBitmaps.tree2;
                            break;
                        case 5120:
                            // The gift tile switches from gift[1] to gift[0] once the route's
                            // opened branch count exceeds its alternativeFlags value.
                            if (levelsInfo.additionalLevelsStates[route] > MapLevelData.getInstance().alternativeFlags[route].intValue()) {
                                tmp = tileBitmaps.gift[0];
                                break;
                            }
                            tmp = tileBitmaps.gift[1];
                            break;
                        case 5632:
                            tmp = tileBitmaps.tree3;
                            break;
                        case 6144:
                            tmp = tileBitmaps.roadSignBoat;
                            break;
                        case 6656:
                            tmp = tileBitmaps.roadSignOffroadRight;
                            break;
                        case 7168:
                            tmp = tileBitmaps.roadSignOffroadLeft;
                            break;
                        case 7680:
                            tmp = tileBitmaps.cactus1;
                            break;
                        case 8192:
                            tmp = tileBitmaps.cactus2;
                            break;
                        case 8704:
                            tmp = tileBitmaps.mountains1;
                            break;
                        case 9216:
                            tmp = tileBitmaps.mountains2;
                            break;
                        case 9728:
                            tmp = tileBitmaps.mountains3;
                            break;
                        case 10240:
                            tmp = tileBitmaps.house1;
                            break;
                        case 10752:
                            tmp = tileBitmaps.house2;
                            break;
                        case 11264:
                            tmp = tileBitmaps.pool;
                            break;
                        case 11776:
                            tmp = tileBitmaps.cafe1;
                            break;
                        case 12288:
                            tmp = tileBitmaps.cafe2;
                            break;
                        case 12800:
                            tmp = tileBitmaps.flowers1;
                            break;
                        case 13312:
                            tmp = tileBitmaps.flowers2;
                            break;
                        case 13824:
                            tmp = tileBitmaps.offroadNoWayUp;
                            break;
                        case 14336:
                            tmp = tileBitmaps.offroadNoWayRight;
                            break;
                        case 14848:
                            tmp = tileBitmaps.noWayUp;
                            break;
                        case 15360:
                            tmp = tileBitmaps.noWayLeft;
                            break;
                        case 15872:
                            tmp = tileBitmaps.noWayRight;
                            break;
                        default:
                            tmp = null;
                    }
                    if (tmp != null) {
                        canvas.drawBitmap(tmp, x, y - 0, null);
                    }
                }

                x = j * cellSize;
                y = cellSize * i;

                // Low four bits equal to 3 marks a horizontal cell, which selects horizontal
                // badges and the inner label offset.
                boolean right1 = ((levelMatrix[i % levelMatrix.length][j] & 0xf) == 3);
                int levelType = levelMatrix[i % levelMatrix.length][j] & 0x1c0000;
                Bitmap caption;
                // Regular badges compare counter with currentLevel: below is passed, equal is
                // opened, above is locked.
                if (levelType == 262144) {
                    if (counter < currentLevel) {
                        caption = tileBitmaps.mainLevelPassed;
                    } else if (counter == currentLevel) {
                        if (right1) {
                            caption = tileBitmaps.mainLevelOpenedHorizontal[1];
                        } else {
                            caption = tileBitmaps.mainLevelOpenedVertical[1];
                        }
                    } else {
                        if (right1) {
                            caption = tileBitmaps.mainLevelLockedHorizontal;
                        } else {
                            caption = tileBitmaps.mainLevelLockedVertical;
                        }
                    }
                } else if ((levelMatrix[i % levelMatrix.length][j] & 0x80000) != 0
                        || (levelMatrix[i % levelMatrix.length][j] & 0xc0000) != 0
                        || (levelMatrix[i % levelMatrix.length][j] & 0x100000) != 0) {
                    // Branch badges compare alternativeLevelIndex with the route's opened count
                    // the same way; horizontal offroad and plain-branch badges move their label to
                    // innerOffset, water badges keep textOffset.
                    if (alternativeLevelIndex < numberOfLevelsInBranch) {
                        captionXOffset = textOffset;
                        switch (levelType) {
                            case 524288:
                            case 1048576:
                                caption = tileBitmaps.offroadLevelPassed;
                                break;
                            case 786432:
                                caption = tileBitmaps.waterLevelPassed;
                                break;
                            default:
                                caption = null;
                        }
                    } else if (alternativeLevelIndex == numberOfLevelsInBranch) {
                        if (right1) {
                            switch (levelType) {
                                case 524288:
                                case 1048576:
                                    captionXOffset = innerOffset;
                                    caption = tileBitmaps.offroadLevelOpenedHorizontal[1];
                                    break;
                                case 786432:
                                    captionXOffset = textOffset;
                                    caption = tileBitmaps.waterLevelOpened[1];
                                    break;
                                default:
                                    caption = null;
                            }
                        } else {
                            captionXOffset = textOffset;
                            switch (levelType) {
                                case 524288:
                                case 1048576:
                                    caption = tileBitmaps.offroadLevelOpenedVertical[1];
                                    break;
                                case 786432:
                                    caption = tileBitmaps.waterLevelOpened[1];
                                    break;
                                default:
                                    caption = null;
                            }
                        }
                    } else if (right1) {
                        switch (levelType) {
                            case 524288:
                            case 1048576:
                                captionXOffset = innerOffset;
                                caption = tileBitmaps.offroadLevelLockedHorizontal;
                                break;
                            case 786432:
                                captionXOffset = textOffset;
                                caption = tileBitmaps.waterLevelLocked;
                                break;
                            default:
                                caption = null;
                        }
                    } else {
                        captionXOffset = textOffset;
                        switch (levelType) {
                            case 524288:
                            case 1048576:
                                caption = tileBitmaps.offroadLevelLockedVertical;
                                break;
                            case 786432:
                                caption = tileBitmaps.waterLevelLocked;
                                break;
                            default:
                                caption = null;
                        }
                    }
                } else {
                    caption = null;
                }
                if (caption != null) {
                    canvas.drawBitmap(caption, x, y - 0, null);
                }

                if ((levelMatrix[i % levelMatrix.length][j] & 0x1c0000) == 262144) {
                    // The printed number comes from levelNumbersByPosition for this row, or 0 when
                    // the row has none.
                    Integer levelNumber = levelNumbersByPosition.get(i);
                    if (levelNumber == null) {
                        counter = 0;
                    } else {
                        counter = levelNumber;
                    }
                    float captionX = x;
                    String levelNumberStr = Integer.toString(counter);

                    // Horizontal opened or locked badges put the number at innerOffset; every
                    // other regular badge uses textOffset.
                    if (right1 && counter >= currentLevel) {
                        captionX += innerOffset;
                    } else {
                        captionX += textOffset;
                    }

                    float captionY = y + textOffset;
                    canvas.drawText(levelNumberStr, captionX, captionY, blackTextPaint);

                    Cell routeStart = MapLevelData.getInstance().routeStartPoints[route];
                    // routeStartPoints hold template rows, hence the local row in the test;
                    // reaching the start point restarts lettering at A and records the number
                    // branch labels show.
                    if (routeStart != null && routeStart.row == i % levelMatrix.length && routeStart.column == j) {
                        alternativeLetter = 'A';
                        alternativeLevelIndex = 1;
                        labelNumber = counter;
                    }
                    counter++;
                } else if ((levelMatrix[i % levelMatrix.length][j] & 0x80000) != 0 ||
                        (levelMatrix[i % levelMatrix.length][j] & 0xc0000) != 0 ||
                        (levelMatrix[i % levelMatrix.length][j] & 0x100000) != 0) {

                    float captionX = x + captionXOffset;
                    float captionY = y + textOffset;
                    String text = Integer.toString(labelNumber) + alternativeLetter;
                    Paint textPaint = whiteTextPaint;
                    // Labels of four or more characters, such as 100A, switch to the smaller white
                    // paint.
                    if (text.length() >= 4) {
                        textPaint = smallWhiteTextPaint;
                    }
                    canvas.drawText(text, captionX, captionY, textPaint);
                    alternativeLetter++;
                    alternativeLevelIndex++;

                }
            }

        }

        // Every pending animation, such as level sprites and hand overlays, is started and drawn
        // over the badges.
        synchronized (AnimationManager.class) {
            if (AnimationManager.enabled) {
                for (CanvasAnimation animation2 : AnimationManager.pendingAnimations) {
                    animation2.start();
                    animation2.draw(canvas);
                }
            }
        }

        // Drawn last so the sky covers everything above its top edge.
        if (skyOffset != 0) {
            canvas.drawBitmap(tileBitmaps.sky, 0, skyOffset, null);
        }


    }

    /**
     * Records the height used for path trimming, initial centring and scroll limits; setBitmaps
     * reads it, so the centring is right only if the size is known by then.
     */
    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        viewHeight = height;
        System.out.println("SIZE_BUG__ Height onSizeChanged = " + viewHeight);
        System.out.println("SIZE_BUG__ Width onSizeChanged = " + width);
    }

    /**
     * && short-circuits, so while gestures are disabled the detector never sees the events and the
     * view reports them unhandled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        performClick();
        return gesturesEnabled && gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Main set-up once the tiles are ready; setWidth must have run, because car bitmaps and every
     * pixel position use cellSize. It loads map data and progress, chooses the car's start and
     * target from GameState, builds level numbers, starts the move, centres the scroll and
     * rebuilds level sprites.
     */
    public void setBitmaps(MapTiles tileBitmaps) {
        CarType defaultCar = CarType.DEFAULT;
        levelOpening = false;
        System.out.println("SetBitmaps()");
        this.tileBitmaps = tileBitmaps;
        bitmapsNotReady = false;
        Context context = getContext();
        // Shows the branch-road info dialog once; if showing throws IllegalStateException the flag
        // stays set and the dialog is tried again on the next call.
        if (GameState.showAlternativeInfo) {
            DialogFragment infoDialog = new AlternativeRoadDialog();
            try {
                infoDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "info_alternative");
                GameState.showAlternativeInfo = false;
            } catch (IllegalStateException e) {
                // the dialog can't be shown at this moment, it stays pending
            }
        }
        if (context != null) {
            AssetManager assets = context.getAssets();
            if (assets != null) {
                try {
                    MapLevelData.getInstance().load(assets);
                    levelsInfo = LevelStatesManager.getInstance(context);
                    LevelStatesManager levelStates = LevelStatesManager.getInstance(context);
                    SharedPreferences sharedPreferences = context.getSharedPreferences("com.dralavia.carparking.utils.SHARED_PREF_NAME", Context.MODE_PRIVATE);
                    // Writes the new-user key only for players past level 1 who don't have it yet,
                    // so an existing value is never overwritten.
                    if (levelStates.getLastOpenedLevelNumber() > 1
                            && !sharedPreferences.contains("com.dralavia.carparking.NEW_USER_PREF_FOR_CARS_REMOVING")) {
                        sharedPreferences.edit()
                                .putBoolean("com.dralavia.carparking.NEW_USER_PREF_FOR_CARS_REMOVING", true).apply();
                    }
                    new CarInfo2(context).removeLockedCars(context);
                } catch (IOException | NullPointerException e) {
                    System.err.println("On MapInfo or LevelsInfo load: " + e.getMessage());
                    ((Activity) context).finish();
                    return;
                }
            }
            currentLevel = levelsInfo.getLastOpenedLevelNumber();
            currentLevelPosition = getLevelPosition(currentLevel);
            int offsetOfLevel;
            boolean isNeedToCheckOffroadStart;
            // -1 means no level has been played yet: start at the previous level and head for the
            // current one.
            if (GameState.lastPlayedLevel == -1) {
                System.out.println("new_map_movement____ if");
                GameState.lastPlayedLevel = currentLevel;
                carPosition = getLevelPosition(currentLevel - 1);
                isNeedToCheckOffroadStart = false;
                offsetOfLevel = 1;
            } else {
                System.out.println("new_map_movement____ else getIsGiftReceived = " + ((MapActivity) context).giftReceived);
                if (GameState.lastPlayedCarType != defaultCar) {
                    System.out.println("new_map_movement____ else if ");
                    // Letter index to 1-based offset: 65 is the character code of 'A', so A gives
                    // 1 and C gives 3.
                    offsetOfLevel = GameState.lastPlayedAlternativeRoadIndex - 65 + 1;
                    carPosition = getAlternativeRoadPosition(GameState.lastPlayedLevel, offsetOfLevel);
                    isNeedToCheckOffroadStart = false;
                } else {
                    int lastPlayedLevel = GameState.lastPlayedLevel;
                    if (lastPlayedLevel == currentLevel) {
                        System.out.println("new_map_movement____ else else if ");
                        carPosition = getLevelPosition(currentLevel - 1);
                    } else {
                        carPosition = getLevelPosition(lastPlayedLevel);
                    }
                    offsetOfLevel = 1;
                    // Only after a regular level that starts a branch may the car head into the
                    // branch below.
                    isNeedToCheckOffroadStart = MapLevelData.getInstance().isAlternativeRouteStart(GameState.lastPlayedLevel);
                }
            }
            System.out.println("new_map_movement____ lastPlayesLevelNumber = " + GameState.lastPlayedLevel);
            System.out.println("new_map_movement____ lastPlayedAlternativeRoadIndex = " + GameState.lastPlayedAlternativeRoadIndex);
            DebugLog.logInt("new_map_movement____ offsetOfLevel = ", offsetOfLevel, System.out);
            System.out.println("new_map_movement____ isNeedToCheckOffroadStart = " + isNeedToCheckOffroadStart);
            // Falls back to the bottom row of the map, column 1, when the lookups found no cell.
            if (carPosition.row == -1 || carPosition.column == -1) {
                carPosition = new Cell(MapLevelData.getInstance().routeCount * 11 - 1, 1);
            }
            // Route of the car's row, after the fallback; its routeEndPoints entry is a template
            // cell converted to a global row below.
            int routeIndex = MapLevelData.getInstance().routeCount - carPosition.row / 11 - 1;
            Cell alternativeStart = MapLevelData.getInstance().routeEndPoints[routeIndex];
            Cell targetPosition;
            boolean automove;
            // Heads for that routeEndPoints cell while the branch still has unopened levels; the
            // car then drives the whole path rather than one step.
            if (isNeedToCheckOffroadStart && alternativeStart.row != -1 && alternativeStart.column != -1
                    && MapLevelData.getInstance().isAlternativeRouteStart(GameState.lastPlayedLevel)
                    && levelsInfo.additionalLevelsStates[routeIndex] < MapLevelData.getInstance().getAlternative(routeIndex)) {
                System.out.println("new_map_movement____ alternative road if ");
                targetPosition = new Cell((MapLevelData.getInstance().routeCount - routeIndex - 1) * 11 + alternativeStart.row, alternativeStart.column);
                automove = false;
            } else {
                System.out.println("new_map_movement____ alternative road else ");
                if (GameState.lastPlayedCarType == defaultCar) {
                    int lastPlayedLevel = GameState.lastPlayedLevel;
                    // Next regular level if it is already opened, otherwise stay on the last
                    // played one.
                    targetPosition = getLevelPosition(lastPlayedLevel + 1 <= currentLevel ? lastPlayedLevel + 1 : lastPlayedLevel);
                } else {
                    System.out.println("new_map_movement____ alternative road else 2");
                    int totalCount = MapLevelData.getInstance().getAlternative(routeIndex);
                    DebugLog.logInt("new_map_movement____ alternative road totalCount = ", totalCount, System.out);
                    DebugLog.logInt("new_map_movement____ alternative road offsetOfLevel = ", offsetOfLevel, System.out);
                    int levelOffset = levelsInfo.additionalLevelsStates[routeIndex];
                    // Branch opened beyond its total: move from the previous regular level to the
                    // current one. Otherwise step from the previous branch cell, or from the
                    // regular level for the first branch cell, to branch cell offsetOfLevel.
                    if (levelOffset > totalCount) {
                        carPosition = getLevelPosition(currentLevel - 1);
                        targetPosition = getLevelPosition(currentLevel);
                    } else {
                        DebugLog.logInt("new_map_movement____ levelOffset = ", levelOffset, System.out);
                        if (offsetOfLevel == 1) {
                            carPosition = getLevelPosition(GameState.lastPlayedLevel);
                        } else {
                            carPosition = getAlternativeRoadPosition(GameState.lastPlayedLevel, offsetOfLevel - 1);
                        }
                        targetPosition = getAlternativeRoadPosition(GameState.lastPlayedLevel, offsetOfLevel);
                    }
                }
                automove = true;
            }
            System.out.println("new_map_movement____ automove = " + automove);
            System.out.println("new_map_movement_______________________________");
            System.out.println("Positions from : " + carPosition.toString());
            System.out.println("Positions to : " + targetPosition);
            // Car bitmaps are loaded before the move because the path animation's frame tables
            // read them.
            try {
                loadCarBitmaps(defaultCar, grassCarBitmaps);
                loadCarBitmaps(CarType.WATER, waterCarBitmaps);
                loadCarBitmaps(CarType.OFFROAD, offroadCarBitmaps);
            } catch (OutOfMemoryError e) {
                ((Activity) getContext()).finish();
            }
            // level numbers of the regular levels by row, counted from the bottom of the map
            levelNumbersByPosition = new LinkedHashMap<>();
            // Numbering runs right to left within a row; keys are rows, so each row holds one
            // number.
            int levelNumber = 1;
            for (int i = MapLevelData.getInstance().routeCount * 11 - 1; i >= 0; i--) {
                int route = MapLevelData.getInstance().route.length - i / 11 - 1;
                levelMatrix = MapLevelData.getInstance().getTemplate(MapLevelData.getInstance().route[route]);
                for (int j = levelMatrix[i % levelMatrix.length].length - 1; j >= 0; j--) {
                    if ((levelMatrix[i % levelMatrix.length][j] & 0x1c0000) == 262144) {
                        levelNumbersByPosition.put(i, levelNumber);
                        levelNumber++;
                    }
                }
            }
            // Sky sits at the top of the route four above the target's, clamped to the top route:
            // routeCount 10 and target row 100 give route 0, sky route 4, skyOffset (10 - 4 - 1) *
            // 11 * cellSize, the top of global row 55.
            int skyRoute = MapLevelData.getInstance().routeCount - targetPosition.row / 11 - 1 + 4;
            int topRoute = skyRoute >= MapLevelData.getInstance().routeCount ? MapLevelData.getInstance().routeCount - 1 : skyRoute;
            skyOffset = (MapLevelData.getInstance().routeCount - topRoute - 1) * cellSize * 11;
            System.out.println("SKY__ = " + skyOffset);
            // moveCarAlongPath may move carPosition to the last drawn cell, which the scroll below
            // then centres on.
            moveCarAlongPath(targetPosition, automove);
        }
        // Centres the car's row vertically, clamped to the map: row 50, cellSize 200 and
        // viewHeight 1600 give 10000 - 800 = 9200.
        scrollOffset = carPosition.row * cellSize - viewHeight / 2;
        if (scrollOffset > cellSize * 11 * MapLevelData.getInstance().routeCount - viewHeight) {
            scrollOffset = cellSize * 11 * MapLevelData.getInstance().routeCount - viewHeight;
        } else if (scrollOffset < 0) {
            scrollOffset = 0;
        }
        setOverScrollMode(OVER_SCROLL_ALWAYS);
        scroller = new OverScroller(getContext(), new AccelerateDecelerateInterpolator());
        scroller.setFriction(ViewConfiguration.getScrollFriction() * 2.0F);
        // A zero-duration scroll jumps to scrollOffset the next time onDraw calls
        // computeScrollOffset.
        scroller.startScroll(0, 0, 0, scrollOffset, 0);
        EnableGesturesAfterDelay enableGesturesAfterDelay = new EnableGesturesAfterDelay(this);
        new Thread(enableGesturesAfterDelay).start();
        // Runs last because it needs currentLevelPosition and levelsInfo, both set above.
        getUnlockedLevelsPositions();
    }

    /**
     * The map is four columns wide, so cellSize is width / 4 rounded: width 1080 gives 270,
     * innerOffset about 122.7 and textOffset about 62.1.
     */
    public void setWidth(int width) {
        float ratio = width / 4.0f;
        cellSize = Math.round(ratio);
        innerOffset = cellSize / 2.2f;
        textOffset = cellSize * 0.23f;
        System.out.println("mCellSize = " + cellSize);

        getInvalidIndex();

        int totalLevelsCount = MapLevelData.getInstance().totalLevels;
    }


    public final int getInvalidIndex() {
        return -1;

    }

    public void setDrawCar(boolean drawCar) {
        // the car is always drawn
    }

    /**
     * Turns drag and fling gestures into changes of scrollOffset through the shared scroller, and
     * single taps into car moves.
     */
    public final class MapGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Stops a running fling where it is; returning true matters because onTouchEvent returns
         * it for the down event, and only then does the detector go on to report scroll, fling and
         * tap.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            if (!scroller.isFinished()) {
                scroller.forceFinished(true);
                int scrollY = scroller.getCurrY();
                scroller.notifyVerticalEdgeReached(scrollY, scrollY, 0);
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // Largest scroll is map height minus view height; the smallest is 0 without a sky,
            // otherwise one cell below the sky's top edge.
            int backgroundBitmapHeight = MapLevelData.getInstance().routeCount * cellSize * 11;
            backgroundBitmapHeight -= viewHeight;

            scroller.forceFinished(true);

            // velocityY is negated because a downward finger fling should move toward smaller
            // scroll values.
            scroller.fling(0, getScrollY(), 0, -(int) velocityY, 0, 0,
                    skyOffset == 0 ? 0 : skyOffset + cellSize, backgroundBitmapHeight);
            scrollOffset = scroller.getFinalY();
            invalidate();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Starts from the scroller's final position so consecutive scroll events chain on each
            // other.
            scrollOffset = scroller.getFinalY();
            int backgroundBitmapHeight = MapLevelData.getInstance().routeCount * cellSize * 11;
            System.out.println("SIZE_BUG getBackgroundsCount = " + MapLevelData.getInstance().routeCount);
            System.out.println("SIZE_BUG screenW = " + SizeUtil.getScreenWidth());
            System.out.println("SIZE_BUG mCellSize = " + cellSize);
            System.out.println("SIZE_BUG backgroundBitmapHeight = " + backgroundBitmapHeight);

            // Shortens the step so the view stays inside the map: map height 22000, view 1600,
            // offset 20300 and step 200 would end at 22100, so the step becomes 100.
            if (viewHeight + distanceY + scrollOffset >= backgroundBitmapHeight) {
                distanceY = backgroundBitmapHeight - viewHeight - scrollOffset;
            } else if (distanceY + scrollOffset <= 0) {
                distanceY = -scrollOffset;
            }
            // Here the lower limit is skyOffset + cellSize even when skyOffset is 0.
            if (scrollOffset < skyOffset + cellSize) {
                scrollOffset = skyOffset + cellSize;
                System.out.println("SIZE_BUG__ scroll mDy < 0");
            } else if (scrollOffset > backgroundBitmapHeight - viewHeight) {
                System.out.println("SIZE_BUG__ else if scroll mDy < 0");
                scrollOffset = backgroundBitmapHeight - viewHeight;

            }

            System.out.println("SIZE_BUG__ else mDy = " + scrollOffset);


            // startScroll without a duration uses the OverScroller default; onDraw then steps
            // scrollTo toward the new position.
            scroller.startScroll(0, scrollOffset, 0, (int) distanceY);
            scrollOffset = (int) (scrollOffset + distanceY);
            return true;
        }


        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Taps are dropped while disabled, while a car animation runs, or on the top cell-high
            // band of the screen.
            if (tapEnabled) {
                synchronized (AnimationManager.class) {
                    if (!AnimationManager.activeAnimations.isEmpty()) {

                        return true; // can't perform action when animating
                    }
                }


                System.out.println("Map_Movement__ SingleTapUp");
                int x = (int) e.getX();
                int y = (int) e.getY();
                float i = 0;
                int j;

                if (y < cellSize) return true;
                scrollOffset = scroller.getFinalY();
                y += scrollOffset;
                int localCounter = 0;
                // Adds scrollOffset and divides by cellSize by counting: y 950 with cellSize 200
                // ends the loop with counter 5, giving row 4.
                while (i <= y) {
                    i += cellSize;
                    localCounter++;
                }
                i = localCounter - 1;


                // Column by integer division; with four columns any x inside the view gives 0 to
                // 3.
                j = x / cellSize;

                DebugLog.logInt("Map_Movement__ i = ", (int) i, System.out);
                DebugLog.logInt("Map_Movement__ j = ", j, System.out);
                DebugLog.logInt("Map_Movement__ totalLevelsCount = ", MapLevelData.getInstance().totalLevels, System.out);
                // Taps outside the map's rows or its four columns are ignored.
                if (i < 0 || i > MapLevelData.getInstance().routeCount * 11 || j < 0 || j > 3) return true;

                Cell newPosition = new Cell((int) i, j);

                System.out.println("Map_Movement__ mCarLastPosition = " + carPosition);
                System.out.println("Map_Movement__ mCarNewPosition = " + newPosition);

                int route = MapLevelData.getInstance().route.length - (((int) i) / 11) - 1;
                levelMatrix = MapLevelData.getInstance().getTemplate(MapLevelData.getInstance().route[route]);
                System.out.println("Map_Movement__ carId = " + CarInfo2.getCurrentId(getContext(), CarType.WATER));
                System.out.println("Map_Movement__ waterMask = " + ((levelMatrix[(int) i % levelMatrix.length][j] & 0x3c000) != 0));
                System.out.println("Map_Movement__ direction = " + ((levelMatrix[(int) i % levelMatrix.length][j] & 0xf) != 0));
                System.out.println("Map_Movement__ roadMask = " + ((levelMatrix[(int) i % levelMatrix.length][j] & 0x1ff) == 0));
                System.out.println("Map_Movement__ matrix[i][j] = " + Integer.toBinaryString(levelMatrix[(int) i % levelMatrix.length][j]));


                // Water cells need a selected water car and offroad cells an offroad car; an empty
                // car id opens NeedCarDialog instead of moving.
                if ((levelMatrix[(int) i % levelMatrix.length][j] & 0x3c000) != 0 && (levelMatrix[(int) i % levelMatrix.length][j] & 0xf) != 0
                        && (levelMatrix[(int) i % levelMatrix.length][j] & 0x1f0) == 0 && CarInfo2.getCurrentId(getContext(), CarType.WATER).isEmpty()) {

                    NeedCarDialog dialog = new NeedCarDialog();
                    dialog.carType = CarType.WATER;
                    dialog.show(((Activity) getContext()).getFragmentManager(), "needDialog");
                    return true;
                } else if (isOffroadCell((int) i, j) && CarInfo2.getCurrentId(getContext(), CarType.OFFROAD).isEmpty()) {

                    NeedCarDialog dialog = new NeedCarDialog();
                    dialog.carType = CarType.OFFROAD;
                    dialog.show(((Activity) getContext()).getFragmentManager(), "needDialog");
                    return true;

                }

                // Only road cells other than the car's own start a move, and that move walks the
                // full path rather than a single step.
                if ((levelMatrix[(int) i % levelMatrix.length][j] & 0x1ff) != 0 && !carPosition.equals(newPosition)) {
                    moveCarAlongPath(newPosition, false);
                }

            }
            return true;
        }
    }
}
