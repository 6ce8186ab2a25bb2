/*
 * Checks what surrounds play from level 1 onward: the rewarded video's oil, the car-sale and rate
 * dialogs after later wins, and the pacing of interstitials. Each test starts from a fresh process
 * with the map open. level1 taps level 1 and takes the GamePlayActivity the map started.
 * completeAndGoOn wins the current level and presses Next in its dialog.
 */
package com.dralavia.carparking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import app.carparking.listeners.CarInfo2;
import app.carparking.listeners.RateManager;
import app.carparking.listeners.Wallet;
import app.dialogs.CarSaleDialog;
import app.dialogs.LevelCompletedDialog;
import app.dialogs.RateDialog;
import com.dralavia.carparking.map.MapActivity;
import com.dralavia.carparking.map.MapView;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameplayAdsTest {
    private MapActivity map;

    @Before
    public void newProcess() throws InterruptedException {
        Screens.newProcess();
        map = Screens.startMap();
    }

    private GamePlayActivity level1() {
        Screens.tap(map, MapView.getLevelPosition(1));
        GamePlayActivity game = Screens.next(map, GamePlayActivity.class);
        // Idling lets work posted during startup finish before the test uses the activity.
        ShadowLooper.idleMainLooper();
        return game;
    }

    /** Wins the level as GameMoveListener does, then takes the next one from its dialog. */
    private static void completeAndGoOn(GamePlayActivity game) {
        game.onLevelCompleted();
        // The dialog is attached through the main looper, so the looper is idled before the tag
        // lookup and again after Next so the following level is in place.
        ShadowLooper.idleMainLooper();
        ((LevelCompletedDialog) game.getSupportFragmentManager().findFragmentByTag("level_completed")).nextButton.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rewardedVideoPaysTenOilThenShowsTheMessageAndLoadsTheNext() {
        GamePlayActivity game = level1();
        assertEquals(View.VISIBLE, game.rewardButton.getVisibility());
        Object ad = game.rewardedAd;
        int oil = Wallet.getOil();

        // The click hides the button at once; the payout, the toast and the analytics event arrive
        // only after the looper idles.
        game.rewardButton.performClick();
        assertEquals(View.INVISIBLE, game.rewardButton.getVisibility());
        ShadowLooper.idleMainLooper();

        assertEquals(oil + 10, Wallet.getOil());
        assertEquals(String.valueOf(oil + 10), game.oilCountView.getText().toString());
        assertEquals(game.getString(R.string.reward_text), ShadowToast.getTextOfLatestToast());
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(game).events;
        assertEquals("first_time_rewarded", events.get(events.size() - 1).first);
        // Afterwards rewardedAd refers to a new object and the button is visible again.
        assertNotSame(ad, game.rewardedAd);
        assertEquals(View.VISIBLE, game.rewardButton.getVisibility());
    }

    @Test
    public void saleDialogOffersALackingCarThatItsVideoUnlocksAndMakesCurrent() {
        GamePlayActivity game = level1();
        completeAndGoOn(game);
        assertNull(game.getSupportFragmentManager().findFragmentByTag("car_sale"));
        completeAndGoOn(game); // level 3: the fetched car_paring_sale_car_dialog is every third level
        CarSaleDialog sale = (CarSaleDialog) game.getSupportFragmentManager().findFragmentByTag("car_sale");
        // The offered car is one the player lacks, and its id is stored as SALE_CAR_ID.
        assertFalse(new CarInfo2(game).isAvailable(sale.carId));
        assertEquals(sale.carId, game.prefs.getString("com.dralavia.carparking.SALE_CAR_ID", ""));
        int oil = Wallet.getOil();

        // The video unlocks the car without oil: the dialog closes, and the car becomes available
        // and current for this game's car type.
        sale.getButton.performClick();
        ShadowLooper.idleMainLooper();

        assertNull(game.getSupportFragmentManager().findFragmentByTag("car_sale"));
        assertTrue(new CarInfo2(game).isAvailable(sale.carId));
        assertEquals(sale.carId, CarInfo2.getCurrentId(game, game.carType));
        assertEquals(oil, Wallet.getOil());
    }

    @Test
    public void aLaterCompletedLevelAsksForARatingWhoseRateOpensTheStore() {
        GamePlayActivity game = level1();
        completeAndGoOn(game);
        completeAndGoOn(game);
        // Two wins bring no rate dialog.
        assertNull(game.getFragmentManager().findFragmentByTag("rate"));

        game.onLevelCompleted(); // the third win: the fetched values ask from level 2 on every second one
        ShadowLooper.idleMainLooper();
        RateDialog rate = (RateDialog) game.getFragmentManager().findFragmentByTag("rate");
        rate.rateButton.performClick();
        ShadowLooper.idleMainLooper();

        // Rate starts the store's details page for this package, closes the dialog and records
        // alreadyRated in the SETTINGS preferences.
        assertEquals("market://details?id=" + game.getPackageName(), shadowOf(game).getNextStartedActivity().getDataString());
        assertNull(game.getFragmentManager().findFragmentByTag("rate"));
        assertTrue(game.getSharedPreferences("SETTINGS", 0).getBoolean("alreadyRated", false));
    }

    @Test
    public void interstitialsShowFromTheFirstAdLevelAtTheIntervalWhileAdsAreOn() {
        GamePlayActivity game = level1();
        RateManager.lastAdTime -= 60_000; // the map opened a minute ago: the fetched interval has passed
        int[] shown = {0};
        // Counts each call of e() in shown[0]; the one-element array lets the anonymous class
        // change the count.
        d.b.b.c.a.k counter = new d.b.b.c.a.k() {
            @Override
            public void e() {
                shown[0]++;
            }
        };
        game.interstitialAd.c(counter);
        // The first win adds nothing to the count and the second adds one.
        completeAndGoOn(game);
        assertEquals(0, shown[0]);
        completeAndGoOn(game);
        assertEquals(1, shown[0]);

        // The counter is attached again to whatever interstitialAd now refers to, so any later
        // show would still be counted.
        game.interstitialAd.c(counter);
        completeAndGoOn(game);
        // A win straight after that show leaves the count at 1, and so does the next win, even
        // with lastAdTime moved back another minute once musicEnabled is false.
        assertEquals(1, shown[0]);
        RateManager.lastAdTime -= 60_000;
        RateManager.musicEnabled = false; // the no-ads purchase, as PurchaseHandler records it
        game.onLevelCompleted();
        ShadowLooper.idleMainLooper();
        assertEquals(1, shown[0]);
    }
}
