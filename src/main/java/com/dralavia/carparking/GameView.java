/*
 * Draws a 6 by 6 sliding-block board on a 1200 by 1200 virtual canvas, with 200 units per cell,
 * scaled and centred to fit the view, and turns finger drags into piece moves. setType loads the
 * background and then loadImages picks and scales one bitmap per piece type, and onDraw indexes
 * these by piece.type. onTouchEvent converts screen points to board units and carries
 * movingPieceIndex, grabOffset and dragOffset from ACTION_DOWN through ACTION_MOVE to ACTION_UP.
 * There it commits the move on the board, notifies onMoveListener and updates hints on the host,
 * which must be a GamePlayActivity. startRedrawing drives a 25 ms repaint timer that also paints
 * AnimationManager's animations.
 */
package com.dralavia.carparking;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.carparking.listeners.CarInfo2;
import app.carparking.listeners.CarType;
import d.c.a.board.Board;
import d.c.a.board.Move;
import d.c.a.board.Piece;
import app.movement.CanvasAnimation;
import app.movement.AnimationManager;
import app.movement.LinearMovementAnimation;
import app.util.SizeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

public class GameView extends View {
    /**
     * Created by startRedrawing and cancelled and set to null by stopRedrawing, so it is non-null
     * only while periodic repainting runs.
     */
    public Timer timer;

    public Board stage = null;           // the current level layout

    /**
     * Holds one bitmap per piece type 0 to 7, filled by loadImages and already sized to the
     * piece's cells (200 units per cell), so drawPiece can draw them unscaled.
     */
    public Bitmap images[];                  // piece type --> image
    public Bitmap background;
    /**
     * Index of a piece that onDraw leaves out; -1 draws every piece.
     */
    public int skipPieceIndex = -1;
    /**
     * Virtual units to pixels, set in onSizeChanged as the smaller of width/1200 and height/1200,
     * e.g. 0.9 for a 1080 by 1920 view.
     */
    public float scale = 1.0F;

    /**
     * Set on ACTION_DOWN from the touched cell and reset to -1 on ACTION_UP; while set, onDraw
     * draws that piece last and shifted by dragOffset.
     */
    public int movingPieceIndex = -1;      // index of active piece

    /**
     * Stored in board units, not pixels.
     */
    public PointF touchDownPoint = new PointF(0,0);
    /**
     * Measured in board units from the piece's top-left corner, so later touches can be turned
     * back into the piece's top-left position.
     */
    public PointF grabOffset = new PointF(0,0);  // where on piece did we grab it?
    /**
     * Offset in board units from the piece's stored cell, which stays unchanged until ACTION_UP;
     * it holds the whole cells slid so far plus a clamped part-cell nudge.
     */
    public PointF dragOffset = new PointF(0,0); // user's drag offset while dragging
    public OnMoveListener onMoveListener = null;

    /**
     * While false, onTouchEvent ignores every touch.
     */
    public boolean solverCompleted = true;

    /**
     * True from ACTION_DOWN until ACTION_UP has finished its hint updates.
     */
    public boolean isTouched=false;
    /**
     * Shared drawable pools per vehicle family; loadImages works on copies, so its removals and
     * shuffles leave these lists unchanged.
     */
    public static ArrayList<Integer> boatIds = new ArrayList<Integer>();
    public static ArrayList<Integer> woodenBoatIds = new ArrayList<Integer>();
    public static ArrayList<Integer> offRoadSmallIds = new ArrayList<Integer>();

    public static ArrayList<Integer> bigBoatIds = new ArrayList<Integer>();
    public static ArrayList<Integer> offRoadBigIds = new ArrayList<Integer>();
    public static ArrayList<Integer> bigWoodenBoatIds = new ArrayList<Integer>();

    public static ArrayList<Integer> smallCarIds = new ArrayList<Integer>();
    public static ArrayList<Integer> bigCarIds = new ArrayList<Integer>();

    /**
     * Per-view working pools, rebuilt on each loadImages call; their first three entries after
     * shuffling become piece types 1 to 3 and 4 to 6.
     */
    public ArrayList<Integer> currSmallCarsIds = new ArrayList<Integer>();
    public ArrayList<Integer> currBigCarsIds = new ArrayList<Integer>();

    static{
        boatIds.add(R.drawable.boat_green);
        boatIds.add(R.drawable.red_boat);
        boatIds.add(R.drawable.violet_boat);
        boatIds.add(R.drawable.yelow_boat);

        woodenBoatIds.add(R.drawable.wooden_boat_0);
        woodenBoatIds.add(R.drawable.wooden_boat_1);
        woodenBoatIds.add(R.drawable.wooden_boat_2);

        offRoadSmallIds.add(R.drawable.off_road_blue);
        offRoadSmallIds.add(R.drawable.off_road_gray);
        offRoadSmallIds.add(R.drawable.off_road_green);
        offRoadSmallIds.add(R.drawable.off_road_orange);
        offRoadSmallIds.add(R.drawable.off_road_red);
        offRoadSmallIds.add(R.drawable.off_road_violet);

        bigBoatIds.add(R.drawable.big_green_boat);
        bigBoatIds.add(R.drawable.big_white_boat);
        bigBoatIds.add(R.drawable.big_white_red_boat);


        offRoadBigIds.add(R.drawable.car_parking_off_road_cars);
        offRoadBigIds.add(R.drawable.off_road_big_yellow);
        offRoadBigIds.add(R.drawable.off_road_big_yellow_02);
        offRoadBigIds.add(R.drawable.off_road_big_blue);
        offRoadBigIds.add(R.drawable.off_road_big_orange);
        offRoadBigIds.add(R.drawable.off_road_big_violet);

        bigWoodenBoatIds.add(R.drawable.blue_big_wooden_boat);
        bigWoodenBoatIds.add(R.drawable.green_big_wooden_boat);
        bigWoodenBoatIds.add(R.drawable.white_big_wooden_boat);


        smallCarIds.add(R.drawable.car_parking_cars);
        smallCarIds.add(R.drawable.car_small_blue);
        smallCarIds.add(R.drawable.car_small_green);
        smallCarIds.add(R.drawable.car_small_orange);
        smallCarIds.add(R.drawable.car_small_red);
        smallCarIds.add(R.drawable.car_small_violet);
        smallCarIds.add(R.drawable.car_small_white);

        bigCarIds.add(R.drawable.car_big_red_fire_engine);
        bigCarIds.add(R.drawable.car_big_yellow_bus);
        bigCarIds.add(R.drawable.car_big_yellow_evacuator);
    }


    /**
     * Set by setType; selects the background, the vehicle pools and the no-parking image.
     */
    public CarType type;

    /**
     * Drawable id per piece type: 0 the player's vehicle, 1 to 3 two-cell vehicles, 4 to 6
     * three-cell vehicles, 7 the blocker. loadImages overwrites all eight entries.
     */
    public int cellImageIds[] = {
            R.drawable.car_red, // 0
            R.drawable.car1, // 1
            R.drawable.car2, // 2
            R.drawable.car3, // 3
            R.drawable.truck1, // 4
            R.drawable.truck2, // 5
            R.drawable.truck3, // 6
            R.drawable.no_parking //7
    };

    /**
     * Called only from ACTION_UP, and only when the dragged piece ended on a different cell than
     * it started on.
     */
    public interface OnMoveListener {
        public void onMove(Object sender, Move move);
    }

    public boolean getIsTouched(){
        return isTouched;
    }

    /**
     * Requires type to be set. Builds images: the player's vehicle comes from CarInfo2, and the
     * other vehicles are drawn at random from pools chosen by type.
     */
    public final void loadImages() {
        String id = CarInfo2.getCurrentId(getContext(), type);
        int idd = CarInfo2.getDrawableId(id);
        // The player's image is turned a quarter turn and then stretched to 400 by 200, two cells
        // by one, matching the horizontal layout drawPiece expects.
        Bitmap carIcon4 = BitmapFactory.decodeResource(this.getResources(), idd);
        Matrix matrix4 = new Matrix();
        matrix4.postRotate(90);
        Bitmap rotatedCarIcon4 = Bitmap.createBitmap(carIcon4, 0, 0, carIcon4.getWidth(), carIcon4.getHeight(), matrix4, true);
        rotatedCarIcon4 = resizeBitmap(rotatedCarIcon4, 400, 200);

        // the other vehicles are chosen by the car type
        switch (type){
            // Plain boat pools by default, switched to wooden boat pools when the player's own
            // vehicle id is one of CarInfo2's boat ids.
            case WATER: {
                currSmallCarsIds = new ArrayList<Integer>(boatIds);
                currBigCarsIds = new ArrayList<Integer>(bigBoatIds);

                if(CarInfo2.boatIds.contains(id)) {
                    currSmallCarsIds = new ArrayList<Integer>(woodenBoatIds);
                    currBigCarsIds = new ArrayList<Integer>(bigWoodenBoatIds);
                }
                break;
            }
            case DEFAULT:
            case ALTERNATIVE:{
                currSmallCarsIds = new ArrayList<Integer>(smallCarIds);
                currBigCarsIds = new ArrayList<Integer>(bigCarIds);
                break;
            }
            // Drops one of two random colour sets. nextInt() % 2 is 0 for even values and 1 or -1
            // for odd ones, so each branch is taken for about half the draws. The small pool
            // shrinks from 6 to 4, and the big pool to 5 or 4.
            case OFFROAD:{
                currSmallCarsIds = new ArrayList<Integer>(offRoadSmallIds);
                currBigCarsIds = new ArrayList<Integer>(offRoadBigIds);

                System.out.println("SIZES__ sCurrSmallCarsIds = " + currSmallCarsIds.size());
                System.out.println("SIZES__ sSmallOffroadCarsIds = " + offRoadSmallIds.size());

                Random rand = new Random();
                if ((rand.nextInt() % 2) == 0){
                    currSmallCarsIds.remove(Integer.valueOf(R.drawable.off_road_red));
                    currSmallCarsIds.remove(Integer.valueOf(R.drawable.off_road_orange));

                    currBigCarsIds.remove(Integer.valueOf(R.drawable.off_road_big_yellow));
                }else {
                    currSmallCarsIds.remove(Integer.valueOf(R.drawable.off_road_red));
                    currSmallCarsIds.remove(Integer.valueOf(R.drawable.off_road_violet));

                    currBigCarsIds.remove(Integer.valueOf(R.drawable.off_road_big_yellow_02));
                    currBigCarsIds.remove(Integer.valueOf(R.drawable.off_road_big_orange));
                }

                System.out.println("SIZES__ sCurrSmallCarsIds = " + currSmallCarsIds.size());
                System.out.println("SIZES__ sSmallOffroadCarsIds = " + offRoadSmallIds.size());
            }
        }

        // Removes pool entries for particular player ids, so those drawables cannot appear as
        // other pieces.
        if(id.equals("car_orange") || id.equals("car_yelow_cabrialet")) {
            currSmallCarsIds.remove(Integer.valueOf(R.drawable.car_parking_cars));
            currSmallCarsIds.remove(Integer.valueOf(R.drawable.car_small_orange));
        }

        if(id.equals("car_rad") || id.equals("car_parking_red_retro")) {
            currSmallCarsIds.remove(Integer.valueOf(R.drawable.car_small_red));
            currSmallCarsIds.remove(Integer.valueOf(R.drawable.car_small_orange));
        }

        if(id.equals("truck_white_0")) {
            currBigCarsIds.remove(Integer.valueOf(R.drawable.car_parking_off_road_cars));
        }
        if(id.equals("blue_monster_truck_2")) {
            currSmallCarsIds.remove(Integer.valueOf(R.drawable.off_road_violet));
        }
        if(id.equals("red_monster_truck")) {
            currSmallCarsIds.remove(Integer.valueOf(R.drawable.off_road_red));
        }


        // Shuffling makes get(0) to get(2) a random pick; each pool must still hold at least three
        // entries here, or the get calls throw.
        Collections.shuffle(currSmallCarsIds);
        Collections.shuffle(currBigCarsIds);

        // One slot per piece type, eight in all.
        images = new Bitmap[cellImageIds.length];
        images[0] = rotatedCarIcon4;

        cellImageIds[0] = idd;
        cellImageIds[1] = currSmallCarsIds.get(0);
        cellImageIds[2] = currSmallCarsIds.get(1);
        cellImageIds[3] = currSmallCarsIds.get(2);
        cellImageIds[4] = currBigCarsIds.get(0);
        cellImageIds[5] = currBigCarsIds.get(1);
        cellImageIds[6] = currBigCarsIds.get(2);
        cellImageIds[7] = type.noParkingRes;

        try {
            // Loads types 1 to 7 and scales them by cell length: 400 by 200 for types 1 to 3, 600
            // by 200 for types 4 to 6, and 200 by 200 for the blocker. An OutOfMemoryError
            // finishes the host activity, possibly with images only partly filled.
            for (int i = 1; i < cellImageIds.length; ++i){
                images[i] = ((BitmapDrawable) getResources().getDrawable(cellImageIds[i])).getBitmap();
                if(i == 1){
                    images[1] = Bitmap.createScaledBitmap(images[1], 400, 200, true);
                } else if (i== 2){
                    images[i] = Bitmap.createScaledBitmap(images[2], 400, 200, true);
                }else if(i == 3){
                    images[3] = Bitmap.createScaledBitmap(images[3], 400, 200, true);
                }else if(i == 4){
                    images[4] = Bitmap.createScaledBitmap(images[4], 600, 200, true);
                }else if(i==5){
                    images[5] = Bitmap.createScaledBitmap(images[5], 600, 200, true);
                }else if(i==6){
                    images[6] = Bitmap.createScaledBitmap(images[6], 600, 200, true);
                }else{
                    images[i] = Bitmap.createScaledBitmap(images[i], 200, 200, true);
                }

            }

        }catch (OutOfMemoryError e){
            ((Activity)this.getContext()).finish();
        }


    }

    /**
     * Cancels any earlier timer first, so this view runs at most one timer. Its background thread
     * requests a repaint every 25 ms, about 40 frames a second, through postInvalidate, which may
     * be called off the UI thread.
     */
    public void startRedrawing() {
        stopRedrawing();

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run()
            {
                postInvalidate();
            }
        }, 0, 25);



        AnimationManager.enable();
    }

    /**
     * Clears all animations before cancelling the timer. On a second call the timer part does
     * nothing, because the field is already null.
     */
    public void stopRedrawing() {
        AnimationManager.clearAll();

        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    public void setSolverCompletedHisWork(boolean completed){
        solverCompleted = completed;
    }

    public void setOnMoveListener(OnMoveListener l) {
        onMoveListener = l;
    }
    public OnMoveListener getOnMoveListener()
    {
        return onMoveListener;
    }

    public Paint paint;


    /**
     * The paint is transparent, so the full-view drawRect in onDraw leaves nothing visible.
     */
    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        context.getResources();

        paint = new Paint();

        paint.setColor(Color.TRANSPARENT);
    }

    public void setStage(Board stage) {
        this.stage = stage;
    }
    public Board getStage() {
        return stage;
    }

    public CarType getType() {
        return type;
    }

    /**
     * Draws bm into a new ARGB_8888 bitmap through a scale matrix, so the aspect ratio is not
     * kept. For example, 300 by 600 into 400 by 200 scales x by 1.33 and y by 0.33. Returns null
     * when the target bitmap cannot be made.
     */
    public static Bitmap resizeBitmap(Bitmap bm, int width, int height){
        Bitmap resizedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        float scaleWidth = ((float)width)/bm.getWidth();
        float scaleHeight = ((float)height)/bm.getHeight();
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scaleWidth, scaleHeight, 0, 0);

        Canvas canvas = null;
        if(resizedBitmap != null) {
            canvas = new Canvas(resizedBitmap);
            // we need to set matrix first, not after
            canvas.setMatrix(scaleMatrix);
            canvas.drawBitmap(bm, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        }else {
            return null;
        }
        return resizedBitmap;
    }

    /**
     * Loads the background at 1200 by 1200, the full virtual board size, or falls back to
     * default_bg when decoding gives null. Then, for any type but OLD_GAME, loads the vehicle
     * images. Out-of-memory or null-pointer errors finish the host activity.
     */
    public void setType(CarType carType) {
        this.type = carType;
        System.out.println("SIZE__ loadImages = " + scale);
        try {
            Bitmap res = BitmapFactory.decodeResource(getResources(), this.type.backgroundRes);
            background = res;
            if(res != null) {
                background = resizeBitmap(res, 1200, 1200);
            } else {
                background = BitmapFactory.decodeResource(getResources(), R.drawable.default_bg);
            }
        }catch (OutOfMemoryError e){
            ((Activity)this.getContext()).finish();
        }catch (NullPointerException e){
            ((Activity)this.getContext()).finish();
        }
        System.out.println("gameview type = " + this.type);
        if (this.type != CarType.OLD_GAME) {
            try {
                loadImages();
            }catch (OutOfMemoryError e){
                ((Activity)this.getContext()).finish();
            }catch (NullPointerException e){
                ((Activity)this.getContext()).finish();
            }
        }
    }

    /**
     * Passing -1 draws every piece again.
     */
    public void setDoesNotNeedToDrawPieceAtPosition(int pieceIndex) {
        skipPieceIndex = pieceIndex;
    }


    /**
     * Works in virtual units: after translating and scaling, every cell is 200 by 200 and the
     * board is 1200 by 1200.
     */
    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        if (isInEditMode()) {
            return;
        }

        int cw = getWidth();
        int ch = getHeight();
        float levelw, levelh;
        // levelw is the board's size in pixels. For a 1080 by 1920 view with scale 0.9 it is 1080,
        // so the translate below is (0, 420).
        levelw = levelh = 200 * 6 * scale;

        canvas.drawRect(0, 0, cw, ch, paint);
        canvas.translate((cw - levelw) / 2, (ch - levelh) / 2);
        canvas.scale(scale, scale);

        // The background is drawn even before a stage exists.
        if(background != null) {
            canvas.drawBitmap(background, 0, 0, null);
        }

        if (stage == null) {
            return;
        }


        // draw all moveable pieces
        for (int i = 0; i < stage.pieces.length; ++i) {
            // The dragged piece is skipped here and drawn afterwards, so it appears on top of the
            // others.
            if (movingPieceIndex == i || skipPieceIndex == i) {
                continue;
            }
            Piece p = stage.getPiece(i);
            if (p == null) {
                continue;
            }
            // tmpPoint is reused for each piece to avoid creating a point per piece per frame.
            tmpPoint.set(p.position.x*200, p.position.y*200);
            drawPiece(canvas, p, tmpPoint);
        }

        // draw active piece, possibly under user's "finger", if any
        if (movingPieceIndex != -1) {
            Piece p = stage.getPiece(movingPieceIndex);
            if (p != null) {
                tmpPoint.set(p.position.x*200 + dragOffset.x, p.position.y*200 + dragOffset.y);
                drawPiece(canvas, p, tmpPoint);
            }
        }

        // Locks on the manager class while reading its queues. Every pending animation is started
        // and drawn each frame, but only the head of the active queue is drawn.
        synchronized (AnimationManager.class) {
            if (AnimationManager.enabled) {
                for (CanvasAnimation a : AnimationManager.pendingAnimations){
                    a.start();
                    a.draw(canvas);
                }

                ConcurrentLinkedQueue<CanvasAnimation> currentQueue = AnimationManager.activeAnimations;

                if (!currentQueue.isEmpty()) {
                    CanvasAnimation animation = currentQueue.peek();
                    animation.start();
                    animation.draw(canvas);


                }
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Fits the 1200-unit board into the smaller dimension; for example, 1080 by 1920 gives
        // min(0.9, 1.6) = 0.9.
        scale = Math.min(w / 1200f, h / 1200f);
        invalidate();
        System.out.println("BLINKING_BUG__ onSizeChanged scaleFacctor = " + scale);
        super.onSizeChanged(w, h,oldw, oldh);

    }

    public PointF tmpPoint = new PointF();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs on every touch event, before the solver and animation checks.
        performClick();
        if (!solverCompleted)
            return true;
        // Touches are ignored while a LinearMovementAnimation is present.
        if (AnimationManager.hasAnimationOf(LinearMovementAnimation.class)){

            return true;
        }
        int cw = getWidth();
        int ch = getHeight();
        float levelw, levelh;
        levelw = levelh = 200 * 6 * scale;

        // how far a piece may be dragged into a blocked cell
        final float margin = 50f;

        // Undoes onDraw's centring and scaling. With scale 0.9 and a vertical offset of 420, a
        // touch at (540, 960) maps to (600, 600), which is cell (3, 3).
        float touchX = (event.getX() - (cw - levelw) / 2) / scale;
        float touchY = (event.getY() - (ch - levelh) / 2) / scale;

        switch (event.getAction()) {
            // when user first touches the screen we get x and y coordinate
            case MotionEvent.ACTION_DOWN: {
                isTouched = true;
                GamePlayActivity activity = (GamePlayActivity)getContext();
                activity.isBoardTouched = true;
                System.out.println("ANIMATION__ isTouched");
                // On level 1 of the default type, the first touch stops and hides the hint
                // pointer.
                if((activity.carType == CarType.DEFAULT) && (activity.levelNumber == 1) && activity.hintPointer != null){
                    if(activity.firstHintAnimation != null){
                        activity.firstHintAnimation.cancel();
                    }
                    if(activity.secondHintAnimation != null){
                        activity.secondHintAnimation.cancel();
                    }
                    activity.hintPointer.clearAnimation();
                    activity.hintPointer.setAnimation(null);
                    activity.hintPointer.setVisibility(View.GONE);
                }

                if (activity.exitHint.getVisibility() == View.VISIBLE) {
                    activity.exitHint.setBackground(null);
                }

                System.out.println("BUG___ Action down");

                // initialize movingPiece if found
                movingPieceIndex = stage.pieceAt(new Point((int)(touchX / 200), (int)(touchY / 200)));

                if (movingPieceIndex != -1) {
                    Piece piece = stage.getPiece(movingPieceIndex);
                    if(piece != null){
                        touchDownPoint.x = touchX;
                        touchDownPoint.y = touchY;
                        grabOffset.x = touchX - piece.position.x*200;
                        grabOffset.y = touchY - piece.position.y*200;
                        dragOffset.x = 0;
                        dragOffset.y = 0;
                    }
                }
                break;
            }

            // touch_move event fires whenever user moves finger on screen
            case MotionEvent.ACTION_MOVE: {
                Piece piece = stage.getPiece(movingPieceIndex);
                // Type 7 is the blocker type, so such pieces never get a drag offset.
                if (piece == null || piece.type == 7) {
                    // no parking signs can't be moved
                } else {
                    // The piece's intended top-left, touch minus grab offset, is rounded to the
                    // nearest cell by adding 0.5 and truncating; slideTowards returns the cell the
                    // piece is shown at.
                    Point newPos = stage.slideTowards(movingPieceIndex, new Point((int)((touchX-grabOffset.x)/200+0.5f), (int)((touchY-grabOffset.y)/200+0.5f)));
                    float dx = 0;
                    float dy = 0;
                    if (!piece.vertical) {  // horizontal move
                        float u = touchX - grabOffset.x;
                        // dx is how far the finger is past that cell in units. Cubing and dividing
                        // by 10000 keeps small leftovers tiny: 50 becomes 12.5 and 100 stays 100.
                        // The result is then capped at 100, half a cell.
                        dx = u - newPos.x*200;
                        // cubic drag force
                        dx = dx*dx*dx/10000;
                        if (dx < -100) { dx = -100; }
                        if (dx > 100) { dx = 100; }
                        dy = 0;
                        // can rendered position be occupied?
                        Point ddx = new Point((dx < 0 ? -1 : 1), 0); // unit move in dx direction
                        if (!stage.canMoveTo(movingPieceIndex, new Point(newPos.x + ddx.x, newPos.y + ddx.y))) {
                            if (dx < -margin) {
                                dx = -margin;
                            } else if (dx > margin) {
                                dx = margin;
                            }
                        }
                    } else {
                        // vertical move
                        float v = touchY - grabOffset.y;
                        // Same cubic and clamp steps as the horizontal case, applied on the y
                        // axis.
                        dy = v - newPos.y*200;
                        // cubic drag force
                        dy = dy*dy*dy/10000;
                        if (dy < -100) { dy = -100; }
                        if (dy > 100) { dy = 100; }
                        dx = 0;
                        // can rendered position be occupied?
                        Point ddy = new Point(0, (dy < 0 ? -1 : 1)); // unit move in dy direction
                        if (!stage.canMoveTo(movingPieceIndex, new Point(newPos.x + ddy.x, newPos.y + ddy.y))) {
                            if (dy < -margin) {
                                dy = -margin;
                            } else if (dy > margin) {
                                dy = margin;
                            }
                        }
                    }
                    // Example: a piece stored at x = 1, slid to newPos.x = 3 with dx = 12.5, gets
                    // dragOffset.x = 412.5.
                    dragOffset.x = dx + 200 * (newPos.x - piece.position.x);
                    dragOffset.y = dy + 200 * (newPos.y - piece.position.y);
                }
                break;
            }

            // Recomputes the target cell exactly as ACTION_MOVE does, commits it, and reports a
            // Move holding the old and new cells only if the cell changed.
            case MotionEvent.ACTION_UP: {
                System.out.println("BUG___ Action up");

                if (movingPieceIndex != -1) {
                    Piece piece = stage.getPiece(movingPieceIndex);
                    if (piece != null) {
                        // snap to the nearest cell the piece can reach
                        Point oldPosition = new Point(piece.position);
                        Point newPosition = stage.slideTowards(movingPieceIndex, new Point((int)((touchX-grabOffset.x)/200+0.5f), (int)((touchY-grabOffset.y)/200+0.5f)));
                        System.out.println("BUG___ oldPosition = " + oldPosition.toString());
                        System.out.println("BUG___ newPosition = " + newPosition.toString());
                        stage.movePiece(movingPieceIndex, newPosition);
                        if ((oldPosition.x != newPosition.x
                                || oldPosition.y != newPosition.y)
                                && onMoveListener != null)
                        {
                            System.out.println("BUG___ onMove");
                            onMoveListener.onMove(this, new Move(movingPieceIndex, oldPosition, newPosition));
                        }
                    }
                }
                // Reset so onDraw draws every piece at its stored cell again.
                movingPieceIndex = -1;


                GamePlayActivity act = (GamePlayActivity)getContext();
                act.isBoardTouched =false;
                String layoutString = act.board.toLayoutString();
                System.out.println("LEVEL___ level = " + layoutString);
                // third row of the layout, the one leading to the exit
                String lastLine = layoutString.substring(12, 18);
                System.out.println("LEVEL___ carLine = " + lastLine);
                int pos = lastLine.lastIndexOf('A');

                System.out.println("LEVEL___ type = " + act.carType);
                System.out.println("LEVEL___ mLevelNumber = " + act.levelNumber);
                if((act.carType == CarType.DEFAULT) && (act.levelNumber == 1) && act.hintPointer != null) {
                    // Places the pointer over that column: board left edge plus boardSize * pos /
                    // 6. For example, a 1080-pixel screen, boardSize 900 and pos 1 give 90 + 150 =
                    // 240.
                    act.hintPointer.setX((SizeUtil.getScreenWidth() - act.boardSize) / 2.0F + act.boardSize * pos / 6f);
                    act.hintPointer.setVisibility(View.VISIBLE);
                    act.startHintAnimation();
                }

                // Checks every cell to the right of the last 'A'. For the row ..AA.., pos becomes
                // 4 and cells 4 and 5 are '.', so the exit hint shows. With no 'A', pos becomes 0
                // and the whole row must be empty.
                pos++;
                boolean errorButtonShow = true;
                for(int k = pos; k < lastLine.length(); ++k){
                    if(lastLine.charAt(k) != '.'){
                        errorButtonShow = false;
                    }
                }

                if(!errorButtonShow){
                    act.exitHint.setBackground(null);
                    act.exitHint.setVisibility(View.INVISIBLE);
                }else {
                    act.exitHint.setVisibility(View.VISIBLE);
                    act.showExitHint(pos);
                }

                isTouched = false;

                break;
            }

        }

        // Always returns true, so the view keeps receiving the rest of the gesture.
        invalidate();
        System.out.println("CURR_STATE = " + stage.toLayoutString());
        System.out.println("CURR_STATE _movingPieceIndex = " + movingPieceIndex);
        return true;
    }

    /**
     * Draws a bitmap laid out horizontally, length*200 by 200 units, into the piece's cells.
     * Horizontal fixed pieces are mirrored, and vertical pieces are turned a quarter turn.
     * Vertical non-fixed pieces are also mirrored, so the bitmap's left end lands at the bottom
     * cell.
     */
    public void drawPiece(Canvas canvas, Piece piece, PointF point) {
        Bitmap bmp = images[piece.type];
        int saveCount = canvas.save();

        try{
            if ((!piece.vertical) && (!piece.fixed)) {
                canvas.translate(point.x, point.y);
            } else {
                // horizontal pieces: translate to the right, then flip horizontally
                if (!piece.vertical) {
                    // After the mirror, bitmap point (u, v) lands at (x + length*200 - u, y + v),
                    // which still covers the same cells.
                    canvas.translate(point.x + piece.length*200, point.y);
                    canvas.scale(-1, 1);
                } else {
                    if (!piece.fixed) {
                        // Bitmap point (u, v) maps to (x + 200 - v, y + length*200 - u), filling
                        // one column of length cells.
                        canvas.translate(point.x + 200, point.y + piece.length*200);
                        canvas.rotate(90);
                        canvas.scale(-1, 1);
                    } else {
                        // rotate ninety clockwise
                        canvas.translate(point.x, point.y);
                        canvas.rotate(90);
                        canvas.scale(1, -1);
                    }
                }
            }

            canvas.drawBitmap(bmp, new Matrix(),null);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Restoring to the saved count undoes this piece's transforms even when drawing
            // throws, so later pieces start from the board transform.
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * Overridden so that the call at the start of onTouchEvent reaches the default click handling.
     */
    @Override
    public boolean performClick() {
        return super.performClick();
    }


}
