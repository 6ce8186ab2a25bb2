/*
 * Robolectric tests of the map screen, from launch and bitmap loading through scrolling, level
 * taps and the dialogs the map raises, up to the work done at start-up (consent, purchase restore,
 * remote config). Each test begins from Screens.newProcess and mostly drives the screen through
 * the Screens helpers: startMap opens a map, tap returns the Intent a tap started or null, next
 * follows a started activity. The local drag helper turns a vertical finger movement into a touch
 * sequence that scrolls or flings the map. Several tests read static state that outlives one
 * activity, such as Wallet, GameState, RateManager and MapLevelData, so they start the map more
 * than once to check what a later start sees.
 */
package com.dralavia.carparking.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import app.billing.BillingManager;
import app.carparking.core.GameState;
import app.carparking.listeners.CarType;
import app.carparking.listeners.RateManager;
import app.carparking.listeners.Wallet;
import app.dialogs.AlternativeRoadDialog;
import app.dialogs.GiftDialog;
import app.dialogs.InfoDialog;
import app.dialogs.NeedCarDialog;
import app.dialogs.SettingsDialog;
import app.loading.Cell;
import app.loading.FrameAnimation;
import app.loading.MapLevelData;
import app.movement.AnimationManager;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.dralavia.carparking.GamePlayActivity;
import com.dralavia.carparking.GarageActivity;
import com.dralavia.carparking.Preferences;
import com.dralavia.carparking.R;
import com.dralavia.carparking.Screens;
import com.dralavia.carparking.billing.MarketActivity;
import com.dralavia.carparking.old_game.Main;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric runs the activities, views, dialogs and looper on the JVM; the main looper is idled
 * by hand wherever posted work, such as a dialog commit, must run before an assertion.
 */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    /**
     * Name of the shared preferences file the app reads; tests write the last opened level and a
     * pending gift into it before the map starts.
     */
    private static final String PREFS = "com.dralavia.carparking.utils.SHARED_PREF_NAME";
    /**
     * The Robolectric application, used for preferences, the package manager and system services.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() {
        // Every test starts from what newProcess sets up; the branch-start test also calls it at
        // the top of each loop pass, so each level is checked afresh.
        Screens.newProcess();
    }

    @After
    public void emptyHistory() {
        // Runs after every test and calls setHistory with no records, so the purchase record the
        // start-up test passes in does not reach later tests.
        d.a.a.a.d_2.setHistory();
    }

    /** A finger pressed on the map and moved by dy, lifted after a pause (a scroll) or at full speed (a fling). */
    private static void drag(MapView view, int dy, boolean fling) {
        // Settles the view before the finger goes down, so the drag is measured from the scroll
        // the map has actually reached.
        Screens.settle(view);
        long t = SystemClock.uptimeMillis();
        // The touch lands in the middle of the third column (2.5 cells across), 150 px from the
        // top of the view.
        float x = view.cellSize * 2.5f, y = 150;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A scroll makes 12 moves 100 ms apart and a fling makes 10 moves 5 ms apart, so only the
        // fling leaves the finger with speed when it lifts.
        int moves = fling ? 10 : 12, step = fling ? 5 : 100;
        for (int i = 1; i <= moves; i++) {
            // The offset grows by a tenth of dy per move and stops at dy from move 10 on; for dy =
            // 500 move 3 is at y = 300. The two extra scroll moves therefore hold still at the
            // end, and the lift carries no velocity.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * step, MotionEvent.ACTION_MOVE, x, y + dy * Math.min(i, 10) / 10f, 0));
            // Between scroll moves the view gets 4 frames to follow the finger; fling moves arrive
            // with no frames between them.
            Screens.frames(view, fling ? 0 : 4);
        }
        // The lift comes one step after the last move: at 1300 ms for a scroll, at 55 ms for a
        // fling.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + (moves + 1) * step, MotionEvent.ACTION_UP, x, y + dy, 0));
        // 120 frames after the lift give a fling time to run out before the caller reads the
        // scroll.
        Screens.frames(view, 120);
    }

    @Test
    public void launcherOpensMapOnceItsBitmapsAreLoaded() throws Exception {
        // The package's launcher intent must point at the map screen.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MapActivity.class.getName(), launch.getComponent().getClassName());
        // The dialog is looked for as soon as the map has started: it may be gone once the map is resumed.
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class, launch).create().start();
        MapActivity activity = controller.get();
        // Idling lets the posted loading dialog be added before it is looked for.
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("LoadingDialog"));
        controller.postCreate(null).resume().visible();
        // Waits until the loading dialog has handed its bitmaps to the map.
        Screens.awaitLoading(activity);

        MapView map = activity.mapView;
        // The level data holds six levels once loading is done.
        assertEquals(6, MapLevelData.getInstance().totalLevels);
        assertTrue(map.levelPositions.contains(new Cell(19, 1)));
        // every branch cell shows its own label and, before its levels are won, its locked marker
        Map<Cell, List<Object>> drawn = Screens.drawn(map);
        assertTrue(drawn.get(new Cell(15, 2)).containsAll(Arrays.asList("2A", map.tileBitmaps.offroadLevelLockedVertical)));
        assertTrue(drawn.get(new Cell(13, 2)).containsAll(Arrays.asList("2B", map.tileBitmaps.offroadLevelLockedVertical)));
        assertTrue(drawn.get(new Cell(5, 2)).containsAll(Arrays.asList("5A", map.tileBitmaps.waterLevelLocked)));
        assertTrue(drawn.get(new Cell(3, 2)).containsAll(Arrays.asList("5B", map.tileBitmaps.waterLevelLocked)));
        // The car starts in column 1 of the map.
        assertEquals(1, map.carPosition.column);
        // The redraw timer only exists while the activity is resumed.
        assertNotNull(map.invalidateTimer);

        controller.pause();
        assertNull(map.invalidateTimer);
        // After a restart the loading runs again, yet the level count stays 6, so loading twice
        // must not add the levels a second time.
        controller.stop().start().resume();
        Screens.awaitLoading(activity);
        assertEquals(6, MapLevelData.getInstance().totalLevels);
        assertNotNull(map.invalidateTimer);
    }

    @Test
    public void mapScrollsAndFlingsWithinItsRoutes() throws Exception {
        MapView view = Screens.startMap().mapView;
        // The map is 22 cells tall, so the lowest scroll leaves its last row at the bottom of the
        // view; with 100 px cells and an 800 px view this is 2200 − 800 = 1400.
        int bottom = 2 * 11 * view.cellSize - view.getHeight();
        Screens.settle(view);
        // The map opens scrolled to the bottom, where the route begins.
        assertEquals(bottom, view.getScrollY());

        drag(view, 500, false);
        // A slow drag moves the scroll by exactly the finger distance, with no momentum: 1400
        // becomes 900 in the example.
        assertEquals(bottom - 500, view.getScrollY());
        drag(view, 400, true);
        // A fling of 400 from 900 would stop at 500 without momentum; it reaches 0 because the
        // fling carries on and is clamped at the top.
        assertEquals(0, view.getScrollY());
        drag(view, -400, true);
        // Flinging back is clamped at the bottom value, never beyond it.
        assertEquals(bottom, view.getScrollY());
    }

    @Test
    public void aSpriteAtTheFastestDelayAdvancesEachDrawAndOnlyTheEndedAnimationLeaves() {
        Bitmap frame = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // Both sprites share one 1×1 frame; the second has two frames and false as its last
        // argument, and is the one the assertions expect to end.
        FrameAnimation running = new FrameAnimation(null, 0, 0, 2, new Bitmap[] {frame}, true);
        FrameAnimation fastest = new FrameAnimation(null, 0, 0, 20, new Bitmap[] {frame, frame}, false);
        AnimationManager.addAnimation(running);
        AnimationManager.addAnimation(fastest);
        running.start();
        fastest.start();
        Canvas canvas = new Canvas(frame);
        fastest.draw(canvas);
        // A single draw moves the fast sprite on by one frame.
        assertEquals(1, fastest.frameIndex);
        fastest.draw(canvas);
        // The draw after its last frame stops the sprite.
        assertFalse(fastest.running);
        // The manager drops the ended sprite and keeps the one still running.
        assertEquals(List.of(running), List.copyOf(AnimationManager.activeAnimations));
    }

    @Test
    public void tapOnLevelDrivesThereAndOpensIt() throws Exception {
        MapActivity map = Screens.startMap();
        MapView view = map.mapView;
        Cell start = view.carPosition;
        // Scrolling 800 px up brings level 4 into view.
        drag(view, 800, false);
        // Level 4 has no road yet, so the tap starts nothing, shows a toast and leaves the car
        // where it was.
        assertNull(Screens.tap(map, MapView.getLevelPosition(4)));
        assertEquals("There is no road there yet: finish level 1 first", ShadowToast.getTextOfLatestToast());
        assertEquals(start, view.carPosition);

        drag(view, -800, false);
        // Level 1 is reachable: the car drives onto its cell and the tap starts the gameplay
        // screen.
        Intent level = Screens.tap(map, MapView.getLevelPosition(1));
        assertEquals(MapView.getLevelPosition(1), view.carPosition);
        assertEquals(GamePlayActivity.class.getName(), level.getComponent().getClassName());
        // The intent carries the stage number, the stage itself, a flag marking a tap on the map,
        // the default car type, index 0 and the level name "1".
        assertEquals(1, level.getIntExtra("com.dralavia.carparking.old_game.OldGame.extras.STAGE_ID", 0));
        assertNotNull(level.getParcelableExtra("com.dralavia.carparking.old_game.OldGame.extras.STAGE"));
        assertTrue(level.getBooleanExtra("com.dralavia.carparking.ClickedOnLevel", false));
        assertEquals(CarType.DEFAULT, level.getSerializableExtra("com.dralavia.carparking.game.extras.STAGE_ID"));
        assertEquals(0, level.getIntExtra("com.dralavia.carparking.game.extras.EXTRA_INDEX_NUMBER", -1));
        assertEquals("1", level.getStringExtra("com.dralavia.carparking.game.extras.EXTRA_LEVEL_NUMBER_NAME"));
    }

    @Test
    public void backFromAnUnwonBranchStartLeavesTheMapShowingUntilTheLevelIsTapped() throws Exception {
        // Levels 2 and 5 are where the map's routes split into the A and B branches labelled
        // above.
        for (int level : new int[] {2, 5}) {
            Screens.newProcess();
            // commit writes the last opened level before the map starts, so the map starts at that
            // level.
            context.getSharedPreferences(PREFS, 0).edit().putInt("com.dralavia.carparking.LAST_OPENED_LEVEL_NUMBER_PREFS", level).commit();
            MapActivity map = Screens.startMap();
            Screens.tap(map, MapView.getLevelPosition(level));
            GamePlayActivity game = Screens.next(map, GamePlayActivity.class);
            // Backing out of the level finishes the gameplay screen without winning it.
            game.onBackPressed();
            assertTrue(game.isFinishing());

            map = Screens.startMap();
            Screens.settle(map.mapView);
            // The map started again must not open the unwon level on its own.
            assertNull(shadowOf(map).peekNextStartedActivity());
            // Only a tap on the level opens it again, with the same stage number.
            Intent tap = Screens.tap(map, MapView.getLevelPosition(level));
            assertEquals(level, tap.getIntExtra("com.dralavia.carparking.old_game.OldGame.extras.STAGE_ID", 0));
            // Takes the started intent off the queue once it has been checked.
            shadowOf(map).getNextStartedActivity();
        }
    }

    @Test
    public void waterAndOffroadLevelsAskForThatKindOfCar() throws Exception {
        MapActivity map = Screens.startMap();
        // Scrolling 1100 px up reaches the water levels near the top of the map.
        drag(map.mapView, 1100, false);
        // Cell (5, 2) is the 5A water level; without a boat the tap starts nothing and a need-car
        // dialog appears instead.
        assertNull(Screens.tap(map, new Cell(5, 2)));
        // Idling commits the dialog fragment so it can be found by its tag.
        ShadowLooper.idleMainLooper();
        NeedCarDialog boat = (NeedCarDialog) map.getFragmentManager().findFragmentByTag("needDialog");
        assertEquals(CarType.WATER, boat.carType);
        // The dialog's get button opens the garage filtered to water cars and dismisses the
        // dialog.
        boat.getButton.performClick();
        Intent garage = shadowOf(map).getNextStartedActivity();
        assertEquals(GarageActivity.class.getName(), garage.getComponent().getClassName());
        assertEquals(CarType.WATER, garage.getSerializableExtra("extra_cartype"));
        ShadowLooper.idleMainLooper();
        assertNull(map.getFragmentManager().findFragmentByTag("needDialog"));

        // Scrolling back 800 px brings the off-road branch cell (15, 2) into view.
        drag(map.mapView, -800, false);
        assertNull(Screens.tap(map, new Cell(15, 2)));
        ShadowLooper.idleMainLooper();
        NeedCarDialog offroad = (NeedCarDialog) map.getFragmentManager().findFragmentByTag("needDialog");
        assertEquals(CarType.OFFROAD, offroad.carType);
        // Closing the off-road dialog only dismisses it; no activity is started.
        offroad.closeButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(map.getFragmentManager().findFragmentByTag("needDialog"));
        assertNull(shadowOf(map).getNextStartedActivity());
    }

    @Test
    public void branchStartShowsAlternativeRoadAndRouteGiftIsCreditedOnce() throws Exception {
        // what the gameplay screen leaves after the branch start level and after a route's last branch level
        GameState.showAlternativeInfo = true;
        // The gift at index 0 is marked as waiting to be received.
        context.getSharedPreferences(PREFS, 0).edit().putBoolean("com.dralavia.carparking.THERE_IS_GIFT_TO_RECEIVE", true)
                .putInt("com.dralavia.carparking.GIFT_INDEX", 0).apply();
        // Loads the wallet so the balances before the gift can be read.
        Wallet.loadWallet(context);
        int oil = Wallet.getOil(), diamonds = Wallet.getDiamonds2();

        MapActivity map = Screens.startMap();
        AlternativeRoadDialog road = (AlternativeRoadDialog) map.getSupportFragmentManager().findFragmentByTag("info_alternative");
        // Showing the alternative-road dialog clears the flag, so the dialog appears only once.
        assertFalse(GameState.showAlternativeInfo);
        // The gift dialog follows only after the road dialog is closed.
        road.okButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(map.getSupportFragmentManager().findFragmentByTag("info_alternative"));
        GiftDialog gift = (GiftDialog) map.getFragmentManager().findFragmentByTag("gift");
        assertEquals("+3", gift.oilCountText.getText().toString());
        assertEquals("+2", gift.diamondCountText.getText().toString());
        // The gift of 3 oil and 2 diamonds is already in the wallet while the dialog shows, before
        // its button is pressed.
        assertEquals(oil + 3, Wallet.getOil());
        assertEquals(diamonds + 2, Wallet.getDiamonds2());
        gift.getButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(map.getFragmentManager().findFragmentByTag("gift"));

        // A second start shows neither dialog and leaves the balances unchanged, so the gift is
        // credited once.
        map = Screens.startMap();
        assertNull(map.getFragmentManager().findFragmentByTag("gift"));
        assertNull(map.getSupportFragmentManager().findFragmentByTag("info_alternative"));
        assertEquals(oil + 3, Wallet.getOil());
        assertEquals(diamonds + 2, Wallet.getDiamonds2());
    }

    @Test
    public void settingsDialogTogglesSoundAndResetsConsent() throws Exception {
        MapActivity map = Screens.startMap();
        // The consent form the map shows at start is answered with its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ConsentInformation consent = ConsentInformation.getInstance(context);
        assertEquals(ConsentStatus.PERSONALIZED, consent.b());

        map.settingsButton.performClick();
        ShadowLooper.idleMainLooper();
        SettingsDialog settings = (SettingsDialog) map.getFragmentManager().findFragmentByTag("settings");
        // The button shows the action it would take: "off" while sound is on.
        assertEquals(map.getString(R.string.off_text), settings.soundButton.getText().toString());
        settings.soundButton.performClick();
        assertFalse(Preferences.isSoundEnabled(context));
        assertEquals(map.getString(R.string.on_text), settings.soundButton.getText().toString());
        settings.soundButton.performClick();
        assertTrue(Preferences.isSoundEnabled(context));

        // Reset sets the consent back to unknown and confirms with a toast.
        settings.resetButton.performClick();
        assertEquals(ConsentStatus.UNKNOWN, consent.b());
        assertEquals(map.getString(R.string.reset_text), ShadowToast.getTextOfLatestToast());
        settings.closeButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(map.getFragmentManager().findFragmentByTag("settings"));
    }

    @Test
    public void soundsButtonReplacesSettingsOutsideTheConsentArea() throws Exception {
        // Outside the consent area the settings button is hidden and a plain sound toggle replaces
        // it.
        ConsentInformation.getInstance(context).setLocationInEeaOrUnknown(false);
        MapActivity map = Screens.startMap();
        assertEquals(View.GONE, map.settingsButton.getVisibility());
        assertEquals(View.VISIBLE, map.soundsButton.getVisibility());
        // The toggle's background follows the sound state: sound-on image while sound is enabled,
        // sound-off once it is turned off.
        assertEquals(R.drawable.buttons_sound_on, shadowOf(map.soundsButton.getBackground()).getCreatedFromResId());

        map.soundsButton.performClick();
        assertFalse(Preferences.isSoundEnabled(context));
        assertEquals(R.drawable.buttons_sound_off, shadowOf(map.soundsButton.getBackground()).getCreatedFromResId());
        map.soundsButton.performClick();
        assertTrue(Preferences.isSoundEnabled(context));
        assertEquals(R.drawable.buttons_sound_on, shadowOf(map.soundsButton.getBackground()).getCreatedFromResId());
    }

    @Test
    public void oldGameButtonShowsOnceScoresExistWithItsNoticeOnce() throws Exception {
        MapActivity map = Screens.startMap();
        // With no saved score the old-game button stays hidden and its notice is not shown.
        assertEquals(View.INVISIBLE, map.oldGameButton.getVisibility());
        assertNull(map.getSupportFragmentManager().findFragmentByTag("info_old_game"));

        // a stage of the old game is won and its score saved
        Screens.saveScore(1, 12, 10, 30000L);

        // Once a score exists, the next start shows the button together with its one-time notice.
        map = Screens.startMap();
        assertEquals(View.VISIBLE, map.oldGameButton.getVisibility());
        InfoDialog info = (InfoDialog) map.getSupportFragmentManager().findFragmentByTag("info_old_game");
        assertEquals(map.getString(R.string.old_game_text), info.infoText.getText().toString());
        info.okButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(map.getSupportFragmentManager().findFragmentByTag("info_old_game"));

        // The third start shows no notice, and the button opens the old game's stage list.
        map = Screens.startMap();
        assertNull(map.getSupportFragmentManager().findFragmentByTag("info_old_game"));
        map.oldGameButton.performClick();
        assertEquals(Main.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void marketGarageAndBackButtons() throws Exception {
        MapActivity map = Screens.startMap();
        map.marketButton.performClick();
        Intent market = shadowOf(map).getNextStartedActivity();
        assertEquals(MarketActivity.class.getName(), market.getComponent().getClassName());
        // The market is told which screen it was opened from.
        assertTrue(market.hasExtra("extra_came_from"));
        map.garageButton.performClick();
        assertEquals(GarageActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());

        // Back on the map finishes the activity.
        map.onBackPressed();
        assertTrue(map.isFinishing());
    }

    @Test
    public void startUpAsksConsentRestoresPurchasesInitialisesAdsAndReadsRemoteConfig() throws Exception {
        // a device with the Play Store, where the super pack was bought before
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        // Registers the store's billing service, so the billing bind intent resolves to a service
        // on this device.
        ResolveInfo store = new ResolveInfo();
        store.serviceInfo = new ServiceInfo();
        store.serviceInfo.packageName = "com.android.vending";
        store.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(bind, store);
        d.a.a.a.d_2.setHistory(new PurchaseHistoryRecord(
                "{\"productId\":\"com.dralavia.carparking.pack2\",\"purchaseToken\":\"bought\"}", "signed"));
        // offline, with nothing saved, RateManager keeps the values a new process starts with
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the test can go online again later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // No active network: the remote config cannot be fetched.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Start values, so the test can tell whether the config changes them.
        RateManager.adIntervalMs = 180000;
        RateManager.adStartLevel = 6;

        MapActivity map = Screens.startMap();
        // Offline, with no config saved yet, the interval keeps its start value.
        assertEquals(180000, RateManager.adIntervalMs);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        // The consent form is showing after start.
        assertTrue(form.isShowing());
        assertTrue(((d.a.a.a.d_2) BillingManager.billingClient).b());
        SharedPreferences prefs = map.prefs;
        // The restored purchase of the super pack is recorded, and ads are marked to be removed.
        assertTrue(prefs.getBoolean("com.dralavia.carparking.PACKAGE_SUPER_WAS_BOUGHT", false));
        assertTrue(prefs.getBoolean("com.dralavia.carparking.NEED_TO_REMOVE_ADS", false));
        assertFalse(RateManager.musicEnabled);
        assertTrue(d.b.b.c.a.z.a.p2.b().d_4);

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Online, the next start takes the server's values for the ad interval, the ad start level
        // and the rate and sale-car counters.
        Screens.startMap(); // online: the config server's values, not the XML defaults
        assertEquals(60000, RateManager.adIntervalMs);
        assertEquals(2, RateManager.adStartLevel);
        assertEquals(2, RateManager.rateMinCount);
        assertEquals(2, RateManager.rateInterval);
        assertEquals(3, RateManager.saleCarInterval);

        // The same start values as before, now with a config already fetched once.
        RateManager.adIntervalMs = 180000;
        RateManager.adStartLevel = 6;
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Screens.startMap();
        // Offline again, the fetched values are read back from what was saved, not from the start
        // values.
        assertEquals(60000, RateManager.adIntervalMs);
        assertEquals(2, RateManager.adStartLevel);
    }
}
