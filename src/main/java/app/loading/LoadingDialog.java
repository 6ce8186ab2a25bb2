/*
 * Shows a full-screen loading dialog that the back button cannot close, with its pieces sized from
 * the screen height. When the fragment starts, a background task decodes the map tile bitmaps into
 * one MapTiles object. The task reports progress at 20, 40, 60, 90 and 100, and on the UI thread
 * each report animates the width of a fill view inside the dialog. When it ends, the tiles go to
 * MapActivity's map view, rendering starts, a pending gift may be shown and the dialog is
 * dismissed. The activity field is shared by the lifecycle callbacks and the task, and loadTargets
 * and tileSize must be set before onStart.
 */
package app.loading;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dralavia.carparking.R;
import com.dralavia.carparking.map.MapActivity;

import app.carparking.listeners.RateManager;
import d.c.a.dialog.DialogException;
import app.dialogs.GiftDialog;
import app.util.SizeUtil;

/**
 * LoadingDialog will load all bitmaps when user enter to the level selection.
 */
public class LoadingDialog extends DialogFragment {


    /**
     * Set by onAttach, cleared by onDetach, and filled again in onCreateDialog if still null. The
     * task reads it in onPostExecute to choose between finishing the activity and handing the
     * tiles to the map, so a null here means the result is dropped.
     */
    public Activity activity;
    /**
     * Built and shown in onCreateDialog. onProgressUpdate looks up the fill view through this
     * field, so progress can only be drawn once onCreateDialog has run.
     */
    public Dialog loadingDialog;

    /**
     * The fragment-level flag is what DialogFragment applies to the dialog returned from
     * onCreateDialog, so the loading screen cannot be dismissed by back or by touching outside it.
     */
    public LoadingDialog(){
        // this way it will not be cancelable with back or menu buttons
        setCancelable(false);
        // At construction DialogFragment has not built its dialog yet, so this lookup returns null
        // and the branch is skipped; the flag set above is the one that takes effect.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    /**
     * We can set what bitmap we need to load with flags.
     */
    public enum LoadTarget {
        MAP_BITMAPS
    }

    public static final int NO_FLAG = 0;
    /**
     * Read in onStart, so it must be non-null before the fragment starts. An empty array starts no
     * task, and each MAP_BITMAPS entry starts its own task, so a duplicate entry decodes every
     * bitmap twice.
     */
    public LoadTarget[] loadTargets;

    /**
     * Builds the dialog, shows it at once in immersive mode, and then scales the splash image, the
     * progress bar parts and the text from the screen height. If no activity can be found, it
     * throws instead of returning a dialog.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        // Caps the number of getActivity() attempts.
        int limit = 5;
        int i;

        // This makes up to five attempts until getActivity() yields an activity. The loop ends at once if
        // one was already stored in O.
        for(i = 1; activity == null && i <= limit; ++i) {
            activity = getActivity();
        }

        // Without an activity there is no context for the Dialog constructor below, so it fails
        // fast with DialogException.
        if(activity == null) {
            throw new DialogException("Activity is null!");
        }

        // The translucent, no-title, fullscreen theme lets the layout cover the whole screen
        // without a title bar.
        loadingDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        loadingDialog.setContentView(R.layout.dialog_loading);



        // With focus withheld while the window is shown, the dialog cannot bring the system bars
        // back before the immersive flags below are applied to its decor view.
        if (loadingDialog.getWindow() != null) {
            loadingDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        loadingDialog.show();
        if (loadingDialog.getWindow() != null) {
            loadingDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            // Focus is given back only after the immersive flags are set, so the dialog can
            // receive input again without the navigation bar reappearing.
            loadingDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        // activity cannot be null here because of the throw above, so this block always runs the
        // sizing code.
        if(activity == null){
            activity = getActivity();
        }
        if(activity != null) {
            WindowManager wm = activity.getWindowManager();
            // The screen size is set up from this activity's window manager before any SizeUtil
            // helper below is read.
            SizeUtil.initScreenSize(wm);

            // loadingHeight is only used for the text's bottom padding, which is 80% of it.
            int loadingHeight = SizeUtil.widthPercent(2.427f);
            float loadTextPixelSize = SizeUtil.scaleByScreenSize(wm, 28);

            View bgImageView = loadingDialog.findViewById(R.id.loadingLayout);
            View loadingLiner = loadingDialog.findViewById(R.id.loadingLiner);
            View loadingProgress2 = loadingDialog.findViewById(R.id.loadingProgress1);
            View loadingProgress3 = loadingDialog.findViewById(R.id.loadingProgress2);
            View loadingProgress4 = loadingDialog.findViewById(R.id.loadingProgress3);
            View dralaviaSplash = loadingDialog.findViewById(R.id.dralaviaSplash);
            TextView loadingTextView = loadingDialog.findViewById(R.id.loadingTextView);

            // The casts tie this code to the layout. The splash, the bar background and the liner
            // must sit in a RelativeLayout, and the three progress pieces in a LinearLayout. If
            // either parent type changes, these lines throw ClassCastException.
            RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) dralaviaSplash.getLayoutParams();
            RelativeLayout.LayoutParams progBgParams = (RelativeLayout.LayoutParams) bgImageView.getLayoutParams();
            RelativeLayout.LayoutParams progFillParams = (RelativeLayout.LayoutParams) loadingLiner.getLayoutParams();
            LinearLayout.LayoutParams progParams2 = (LinearLayout.LayoutParams) loadingProgress2.getLayoutParams();
            LinearLayout.LayoutParams progParams3 = (LinearLayout.LayoutParams) loadingProgress3.getLayoutParams();
            LinearLayout.LayoutParams progParams4 = (LinearLayout.LayoutParams) loadingProgress4.getLayoutParams();

            // With a screen height of 1080, the splash is 1080/3.86 = 279 high, 279*1.85 = 516
            // wide, and its top margin is 1080/3.65 = 295.
            bgParams.height = (int) (SizeUtil.getScreenHeight()/3.86f);
            bgParams.width = (int) (bgParams.height*1.85f);
            bgParams.topMargin = (int) (SizeUtil.getScreenHeight()/3.65f);

            // Same 1080 example: the bar background is 1080/14.6 = 73 high and 73*5.94 = 433 wide,
            // and it gets the same 295 bottom margin as the splash's top margin.
            progBgParams.height = (int) (SizeUtil.getScreenHeight()/14.6f);
            progBgParams.width = (int) (progBgParams.height*5.94f);
            progBgParams.bottomMargin = (int) (SizeUtil.getScreenHeight()/3.65f);

            // The liner takes exactly the background's size, so the fill drawn inside it lines up
            // with the bar frame.
            progFillParams.height = progBgParams.height;
            progFillParams.width = progBgParams.width;

            // All three pieces take the bar height. With a height of 73, their widths are 73/1.7 =
            // 42, then 73/33 = 2 by integer division, then 146. The 2-pixel piece has id
            // loadingProgress2, which onProgressUpdate widens, so the fill starts almost empty.
            progParams2.height = progBgParams.height;
            progParams2.width = (int) (progBgParams.height/1.7);
            progParams3.height = progBgParams.height;
            progParams3.width = progBgParams.height/33;
            progParams4.height = progBgParams.height;
            progParams4.width = 2 * progBgParams.height;


            // Padding only on the bottom lifts the text by 0.8 * loadingHeight inside its view.
            loadingTextView.setPadding(0, 0, 0, (int)(loadingHeight *.8f));
            // The scaled value is passed as a dip size, so Android multiplies it again by the
            // display density.
            loadingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, loadTextPixelSize);
        }


        return loadingDialog;
    }

    /**
     * Caches the host when it is an Activity, so the task can reach it later without calling
     * getActivity().
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    /**
     * Clearing the field on detach lets onPostExecute see that the fragment has left, and skip
     * both finishing the activity and touching the map.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Starts loading each time the fragment starts, so a second onStart launches another task with
     * a new MapTiles.
     */
    @Override
    public void onStart() {
        super.onStart();

        // This shared flag is set before the loop, so it becomes true even when loadTargets has no
        // MAP_BITMAPS entry.
        MapLoading.mapBitmapsRequested = true;

        // Throws NullPointerException if loadTargets was never assigned.
        for(LoadTarget target: loadTargets) {
            if (target == LoadTarget.MAP_BITMAPS) {
                new BitmapLoadTask().execute();
            }
        }

    }


    /**
     * Side length passed to every tile decode, read on the background thread, so it must be set
     * before onStart. Larger sprites are asked for as multiples of it.
     */
    public int tileSize;

    /**
     * BitmapLoadTask
     * Class for loading all drawable bitmaps for map
     * used for drawing map tiles
     */
    @SuppressLint("StaticFieldLeak")
    public final class BitmapLoadTask extends AsyncTask<Void, Integer, Void> {

        /**
         * Becomes true only as the last step of doInBackground. It stays false when the resources
         * lookup failed and the method returned early, which onPostExecute treats as a reason to
         * close the activity.
         */
        public boolean finished = false;
        /**
         * Filled field by field on the worker thread and handed whole to the map view in
         * onPostExecute. No other thread touches it until then.
         */
        public final MapTiles tiles = new MapTiles();

        /**
         * Decodes the bitmaps in a fixed order, one group between progress reports. When
         * useCachedDefaults is set, it adds a 250 ms pause at each of five points, which is 1.25 s
         * in total.
         */
        @Override
        public Void doInBackground(Void... voids) {
            Resources res;
            // getResources() throws IllegalStateException once the fragment is no longer attached,
            // so leaving before loading finishes ends the task here with finished still false.
            try {
                res = getResources();
            } catch (IllegalStateException e) {
                // Exception: IllegalStateException
                // can happen if user quit before load.
                return null;
            }

            // Opened-level markers are decoded as a pair of drawables at tile size, while locked
            // and passed markers are single bitmaps.
            tiles.mainLevelOpenedVertical = MapLoading.loadBitmapPair(res, tileSize, tileSize,
                    R.drawable.main_level_opened_for_vertical_road_1,
                    R.drawable.main_level_opened_for_vertical_road_2);

            tiles.mainLevelOpenedHorizontal = MapLoading.loadBitmapPair(res, tileSize, tileSize,
                    R.drawable.main_level_opened_for_horizontal_road_1,
                    R.drawable.main_level_opened_for_horizontal_road_2);

            tiles.mainLevelLockedVertical = MapLoading.loadBitmap(res,
                    R.drawable.main_level_locked_for_vertical_road, tileSize, tileSize);

            tiles.mainLevelLockedHorizontal = MapLoading.loadBitmap(res,
                    R.drawable.main_level_locked_for_horizontal_road, tileSize, tileSize);

            tiles.mainLevelPassed = MapLoading.loadBitmap(res,
                    R.drawable.main_level_passed, tileSize, tileSize);

            tiles.unlockedHorizontal = MapLoading.loadBitmap(res,
                    R.drawable.unlocked_for_horizontal_road, tileSize, tileSize);
            tiles.unlockedVertical = MapLoading.loadBitmap(res,
                    R.drawable.unlocked_for_vertical_road, tileSize, tileSize);
            tiles.unlockedWater = MapLoading.loadBitmap(res,
                    R.drawable.unlocked_water, tileSize, tileSize);

            // unlocked markers alternate between the sprite and a transparent pixel
            tiles.transparentPixel = MapLoading.loadBitmap(res,
                    R.drawable.transparent_pixel, 1, 1);
            // Each four-frame array holds the sprite twice and then the 1x1 transparent pixel
            // twice, so the marker is shown for half of the cycle.
            tiles.unlockedHorizontalFrames = new Bitmap[]{tiles.unlockedHorizontal, tiles.unlockedHorizontal,
                    tiles.transparentPixel, tiles.transparentPixel};
            tiles.unlockedVerticalFrames = new Bitmap[]{tiles.unlockedVertical, tiles.unlockedVertical,
                    tiles.transparentPixel, tiles.transparentPixel};
            tiles.unlockedWaterFrames = new Bitmap[]{tiles.unlockedWater, tiles.unlockedWater,
                    tiles.transparentPixel, tiles.transparentPixel};
            tiles.offroadLevelOpenedVertical = MapLoading.loadBitmapPair(res, tileSize, tileSize,
                    R.drawable.offroad_level_opened_for_vertical_road_1,
                    R.drawable.offroad_level_opened_for_vertical_road_2);
            tiles.offroadLevelOpenedHorizontal = MapLoading.loadBitmapPair(res, tileSize, tileSize,
                    R.drawable.offroad_level_opened_for_horizontal_road_1,
                    R.drawable.offroad_level_opened_for_horizontal_road_2);

            tiles.offroadLevelLockedVertical = MapLoading.loadBitmap(res,
                    R.drawable.offroad_level_locked_for_vertical_road, tileSize, tileSize);

            tiles.offroadLevelLockedHorizontal = MapLoading.loadBitmap(res,
                    R.drawable.offroad_level_locked_for_horizontal_road, tileSize, tileSize);

            tiles.offroadLevelPassed = MapLoading.loadBitmap(res,
                    R.drawable.offroad_level_passed, tileSize, tileSize);


            tiles.waterLevelOpened = MapLoading.loadBitmapPair(res, tileSize, tileSize,
                    R.drawable.water_level_opened_1,
                    R.drawable.water_level_opened_2);

            tiles.waterLevelLocked = MapLoading.loadBitmap(res,
                    R.drawable.water_level_locked, tileSize, tileSize);

            tiles.waterLevelPassed = MapLoading.loadBitmap(res,
                    R.drawable.water_level_passed, tileSize, tileSize);


            // The first progress report comes after all level markers are decoded. Each report
            // goes to onProgressUpdate on the UI thread.
            publishProgress(20);


            // This pause only happens when MapActivity.useCachedDefaults is true. An interrupt
            // just prints the stack trace and loading goes on.
            if (MapActivity.useCachedDefaults) {
                try {
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            tiles.roadDownLeft = MapLoading.loadBitmap(res,
                    R.drawable.road_down_left, tileSize, tileSize);

            tiles.roadDownRight = MapLoading.loadBitmap(res,
                    R.drawable.road_down_right, tileSize, tileSize);
            tiles.roadUpLeft = MapLoading.loadBitmap(res,
                    R.drawable.road_up_left, tileSize, tileSize);

            tiles.roadUpRight = MapLoading.loadBitmap(res,
                    R.drawable.road_up_right, tileSize, tileSize);

            tiles.roadHorizontal = MapLoading.loadBitmap(res,
                    R.drawable.road_horizontal, tileSize, tileSize);
            tiles.roadVertical = MapLoading.loadBitmap(res,
                    R.drawable.road_vertical, tileSize, tileSize);
            tiles.roadCross = MapLoading.loadBitmap(res,
                    R.drawable.road_cross, tileSize, tileSize);

            if (MapActivity.useCachedDefaults) {
                try {
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // The second report follows the road pieces.
            publishProgress(40);

            tiles.roadTCrossUp = MapLoading.loadBitmap(res,
                    R.drawable.road_t_cross_up, tileSize, tileSize);
            tiles.roadTCrossRight = MapLoading.loadBitmap(res,
                    R.drawable.road_t_cross_right, tileSize, tileSize);
            tiles.roadTCrossLeft = MapLoading.loadBitmap(res,
                    R.drawable.road_t_cross_left, tileSize, tileSize);
            tiles.roadTCrossDown = MapLoading.loadBitmap(res,
                    R.drawable.road_t_cross_down, tileSize, tileSize);

            tiles.waterHorizontal = MapLoading.loadBitmap(res,
                    R.drawable.map_water_horizontal, tileSize, tileSize);
            tiles.waterWaveHorizontal = MapLoading.loadBitmap(res,
                    R.drawable.map_water_wave_horizontal, tileSize, tileSize);
            tiles.waterWaveHorizontalFlipped = MapLoading.loadBitmap(res,
                    R.drawable.map_water_wave_horizontal_flipped
                    , tileSize, tileSize);
            tiles.bridgeVertical = MapLoading.loadBitmap(res,
                    R.drawable.bridge_vertical, tileSize, tileSize);
            tiles.bridgeHorizontal =
                    MapLoading.loadBitmap(res,
                            R.drawable.bridge_horiontal, tileSize, tileSize);
            tiles.waterVertical = MapLoading.loadBitmap(res,
                    R.drawable.map_water_vertical, tileSize, tileSize);

            tiles.waterWaveVertical =
                    MapLoading.loadBitmap(res,
                            R.drawable.map_water_wave_vertical, tileSize, tileSize);
            tiles.waterWaveVerticalFlipped = MapLoading.loadBitmap(res,
                    R.drawable.map_water_wave_vertical_flipped
                    , tileSize, tileSize);

            tiles.waterDownLeft = MapLoading.loadBitmap(res,
                    R.drawable.water_down_left, tileSize, tileSize);
            tiles.waterDownRight = MapLoading.loadBitmap(res,
                    R.drawable.water_down_right, tileSize, tileSize);
            tiles.waterUpLeft = MapLoading.loadBitmap(res,
                    R.drawable.water_up_left, tileSize, tileSize);
            tiles.waterUpRight = MapLoading.loadBitmap(res,
                    R.drawable.water_up_right, tileSize, tileSize);

            tiles.bush1Vertical = MapLoading.loadBitmap(res,
                    R.drawable.map_bush_1_vertical, tileSize, tileSize);
            tiles.bush2Vertical = MapLoading.loadBitmap(res,
                    R.drawable.map_bush_2_vertical, tileSize, tileSize);

            if (MapActivity.useCachedDefaults) {
                try {
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // The third report follows water, bridges and the first bushes.
            publishProgress(60);

            tiles.bush3Vertical = MapLoading.loadBitmap(res,
                    R.drawable.map_bush_3_vertical, tileSize, tileSize);

            tiles.bush1Horizontal = MapLoading.loadBitmap(res,
                    R.drawable.map_bush_1_horizontal, tileSize, tileSize);
            tiles.bush2Horizontal = MapLoading.loadBitmap(res,
                    R.drawable.map_bush_2_horizontal, tileSize, tileSize);
            tiles.bush3Horizontal = MapLoading.loadBitmap(res,
                    R.drawable.map_bush_3_horizontal, tileSize, tileSize);

            tiles.tree = MapLoading.loadBitmap(res,
                    R.drawable.map_tree, tileSize, tileSize);
            tiles.tree1 = MapLoading.loadBitmap(res,
                    R.drawable.map_tree_1, tileSize, tileSize);
            tiles.tree2 = MapLoading.loadBitmap(res,
                    R.drawable.map_tree_2, tileSize, tileSize);
            tiles.tree3 = MapLoading.loadBitmap(res,
                    R.drawable.map_tree_3, tileSize, tileSize);

            tiles.roadSignBoat = MapLoading.loadBitmap(res,
                    R.drawable.road_sign_boat, tileSize, tileSize);
            tiles.roadSignOffroadRight = MapLoading.loadBitmap(res,
                    R.drawable.road_sign_offroad_right, tileSize, tileSize);
            tiles.roadSignOffroadLeft = MapLoading.loadBitmap(res,
                    R.drawable.road_sign_offroad_left, tileSize, tileSize);

            // here we load lake spites
            tiles.lake = MapLoading.loadBitmap(res,
                    R.drawable.map_lake, 3 * tileSize, 2 * tileSize);

            tiles.offroadDownLeft = MapLoading.loadBitmap(res,
                    R.drawable.offroad_down_left, tileSize, tileSize);
            tiles.offroadDownRight = MapLoading.loadBitmap(res,
                    R.drawable.offroad_down_right, tileSize, tileSize);
            tiles.offroadUpLeft = MapLoading.loadBitmap(res,
                    R.drawable.offroad_up_left, tileSize, tileSize);
            tiles.offroadUpRight = MapLoading.loadBitmap(res,
                    R.drawable.offroad_up_right, tileSize, tileSize);

            tiles.offroadHorizontal = MapLoading.loadBitmap(res,
                    R.drawable.offroad_horizontal, tileSize, tileSize);

            tiles.offroadVertical = MapLoading.loadBitmap(res,
                    R.drawable.offroad_vertical, tileSize, tileSize);

            tiles.offroadVerticalFlipped = MapLoading.loadBitmap(res,
                    R.drawable.offroad_vertical_flipped
                    , tileSize, tileSize);

            tiles.offroadStartHorizontalLeft = MapLoading.loadBitmap(res,
                    R.drawable.offroad_start_horizontal_left
                    , tileSize, tileSize);

            tiles.offroadStartHorizontalRight = MapLoading.loadBitmap(res,
                    R.drawable.offroad_start_horizontal_right
                    , tileSize, tileSize);

            tiles.offroadStartVerticalUp = MapLoading.loadBitmap(res,
                    R.drawable.offroad_start_vertical_up
                    , tileSize, tileSize);

            tiles.offroadStartVerticalDown = MapLoading.loadBitmap(res,
                    R.drawable.offroad_start_vertical_down
                    , tileSize, tileSize);

            // Water road start and the cacti use single-tile size like the other ground pieces.
            tiles.waterRoadStart = MapLoading.loadBitmap(res, R.drawable.water_road_start, tileSize, tileSize);
            
            tiles.cactus1 = MapLoading.loadBitmap(res,
                                R.drawable.cactus_1
                                , tileSize, tileSize);

            if (MapActivity.useCachedDefaults) {
                try {
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // The fourth report jumps to 90, leaving the last group of decorations for the final
            // 10.
            publishProgress(90);

            tiles.cactus2 = MapLoading.loadBitmap(res,
                                R.drawable.cactus_2
                                , tileSize, tileSize);
            // The gift uses a pair, one drawable for the opened state and one for the closed
            // state.
            tiles.gift = MapLoading.loadBitmapPair(res, tileSize, tileSize,
                                R.drawable.gift_opened,
                                R.drawable.gift_closed);
            // Larger sprites ask for multiples of tileSize. Here it is 3*tileSize by 2*tileSize,
            // and below mountains3 uses 1 by 3, the houses and cafe1 use 1 by 2, and the sky uses
            // 4 by 6.
            tiles.mountains1 = MapLoading.loadBitmap(res,
                                R.drawable.mountains_1
                                , 3 * tileSize, 2 * tileSize);
            tiles.mountains2 = MapLoading.loadBitmap(res,
                                R.drawable.mountains_2
                                , tileSize, tileSize);
            tiles.mountains3 = MapLoading.loadBitmap(res,
                                R.drawable.mountains_3
                                , tileSize, tileSize * 3);
            tiles.house1 = MapLoading.loadBitmap(res,
                                R.drawable.house_1
                                , tileSize, tileSize * 2);
            tiles.house2 = MapLoading.loadBitmap(res,
                                R.drawable.house_2
                                , tileSize, tileSize * 2);
            tiles.pool = MapLoading.loadBitmap(res, R.drawable.pool, tileSize, tileSize);
            tiles.cafe1 = MapLoading.loadBitmap(res, R.drawable.cafe_1, tileSize, tileSize * 2);
            tiles.cafe2 = MapLoading.loadBitmap(res, R.drawable.cafe_2, tileSize, tileSize);
            tiles.flowers1 = MapLoading.loadBitmap(res, R.drawable.flowers_1, tileSize, tileSize);
            tiles.flowers2 = MapLoading.loadBitmap(res, R.drawable.flowers_2, tileSize, tileSize);

            tiles.offroadNoWayUp = MapLoading.loadBitmap(res,
                                R.drawable.offroad_no_way_up
                                , tileSize, tileSize);
            tiles.offroadNoWayRight = MapLoading.loadBitmap(res,
                                R.drawable.offroad_no_way_right
                                , tileSize, tileSize);
            tiles.noWayUp = MapLoading.loadBitmap(res,
                                R.drawable.no_way_up
                                , tileSize, tileSize);
            tiles.noWayLeft = MapLoading.loadBitmap(res,
                                R.drawable.no_way_left
                                , tileSize, tileSize);
            tiles.noWayRight = MapLoading.loadBitmap(res,
                                R.drawable.no_way_right
                                , tileSize, tileSize);
            tiles.sky = MapLoading.loadBitmap(res, R.drawable.sky, 4 * tileSize, 6 * tileSize);
            tiles.hand1 = MapLoading.loadBitmap(res,R.drawable.hand_1
                            , tileSize, tileSize);
            tiles.hand2 = MapLoading.loadBitmap(res,R.drawable.hand_2
                            , tileSize, tileSize);

            // Progress hits 100 before the final pause, so the bar can show full while the dialog
            // is still open.
            publishProgress(100);

            if (MapActivity.useCachedDefaults) {
                try {
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }


            // Set only when every decode above has run, which lets onPostExecute tell a complete
            // load from an early return.
            finished = true;

            return null;
        }


        /**
         * Runs on the UI thread after doInBackground. An unfinished load closes the activity. A
         * finished one installs the tiles only when the host is exactly MapActivity and not
         * destroyed.
         */
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // NOTE: if this true the activity is closed instead of showing the map
            boolean requestCancel = false;

            // If the load is unfinished and no activity is attached, requestCancel stays false and
            // the map check below also fails, so nothing happens.
            if (!finished && activity != null)
                requestCancel = true;


            // loading did not finish, so close the activity
            if (requestCancel) {
                activity.finish();
                return;
            }

            // The class check is an exact match, so a subclass of MapActivity will not receive the
            // tiles, and the dialog is then left open.
            if (activity != null && activity.getClass() == MapActivity.class && !activity.isDestroyed()) {
                MapActivity mapActivity = ((MapActivity) activity);

                // Reads the pending-gift flag from the activity's preferences, defaulting to
                // false, and stores it on the activity.
                mapActivity.giftReceived = mapActivity.prefs.getBoolean("com.dralavia.carparking.THERE_IS_GIFT_TO_RECEIVE", false);

                System.out.println("new_map_movement____ getIsGiftReceived = " + mapActivity.giftReceived);

                // The tiles must be handed over before startRendering, so the first frame draws
                // with the loaded bitmaps.
                mapActivity.mapView.setBitmaps(this.tiles);


                mapActivity.mapView.startRendering();

                // user received a gift so we show it...
                if (mapActivity.giftReceived) {
                    // The stored flag is reset to false with apply(), so the gift dialog appears
                    // once and not on the next map load.
                    RateManager.isPaused = false;
                    // reset gift received
                    // so not to appear on next map show
                    mapActivity.prefs.edit()
                            .putBoolean("com.dralavia.carparking.THERE_IS_GIFT_TO_RECEIVE", false).apply();
                    new GiftDialog().show(mapActivity.getFragmentManager(), "gift");
                }

                // Clearing the flag removes the artificial pauses from later loads. It is cleared
                // only on this successful path.
                MapActivity.useCachedDefaults = false;

                // dismiss() can throw IllegalStateException when the host has already saved its
                // state. That case is caught and printed so the map stays running.
                try {
                    dismiss();
                } catch (IllegalStateException e) {
                    System.out.println("IllegalStateException :O ");
                }
            }
        }



        /**
         * Nothing is prepared here, so the first progress animation starts from the width set in
         * onCreateDialog.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Animates the fill view's width from its current layout width to a share of the bar
         * scaled by the reported percentage.
         */
        @Override
        public void onProgressUpdate(Integer... values) {
            ImageView progressFillView = loadingDialog.findViewById(R.id.loadingProgress2);


            // If widthPercent(70f) gives 700, a report of 40 makes 700 * 0.8 * 40 / 100 = 224, and
            // 100 gives 560.
            int newWidth = (int) ((SizeUtil.widthPercent(70f) * .8 * values[0]) / 100d);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) progressFillView.getLayoutParams();

            ValueAnimator anim = ValueAnimator.ofInt(params.width, newWidth);
            // Duration is 3 ms per pixel of change. Going from the initial 2 px to 224 px takes
            // (224 - 2) * 3 = 666 ms.
            anim.setDuration(Math.abs(newWidth - params.width) * 3);
            anim.addUpdateListener(animation -> {
                // The animator writes into the same LayoutParams object the view holds, so each
                // frame only needs requestLayout to take effect.
                params.width = (Integer) animation.getAnimatedValue();
                progressFillView.requestLayout();
            });
            anim.start();
            // request layout to update
            progressFillView.requestLayout();
        }
    }
}
