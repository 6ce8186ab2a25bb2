/*
 * Plays level 1 from the map and checks the two hint buttons. Setup resets the statics and taps
 * level 1's cell, so each test starts with a fresh board and the starting wallet. With enough oil,
 * a hint spends it, blocks input and lets the solver's moves play out; awaitHint draws frames
 * because those moves animate only when drawn. With too little oil, a click shows a dialog or
 * opens the market instead, and spends nothing.
 */
package com.dralavia.carparking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import app.carparking.listeners.LevelStatesManager;
import app.carparking.listeners.Wallet;
import app.dialogs.NotEnoughOilDialog;
import com.dralavia.carparking.billing.MarketActivity;
import com.dralavia.carparking.map.MapActivity;
import com.dralavia.carparking.map.MapView;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HintTest {
    /**
     * The level started from the map in setup, fresh for each test.
     */
    private GamePlayActivity game;

    @Before
    public void levelOne() throws Exception {
        Screens.newProcess();
        MapActivity map = Screens.startMap();
        Screens.tap(map, MapView.getLevelPosition(1));
        game = Screens.next(map, GamePlayActivity.class);
    }

    /** Draws the board until the solver's moves are played and input is free again. */
    private void awaitHint() throws InterruptedException {
        // At most 400 rounds of a 5 ms sleep and one 25 ms frame; the assertion fails if the
        // solver still holds input after that.
        for (int i = 0; i < 400 && game.inputBlocked; i++) {
            Thread.sleep(5);
            Screens.frames(game.gameView, 1);
        }
        assertFalse(game.inputBlocked);
    }

    @Test
    public void hintSpendsOilAndPlaysTheSolversMovesOutOfTheLevel() throws Exception {
        // Characters 12 to 23 are rows 2 and 3 of the six-wide layout: A fills two cells of row 2,
        // and B stands in column 3 across both rows.
        assertEquals("AA.B.." + "...B..", game.board.toLayoutString().substring(12, 24));
        game.findViewById(R.id.hintButton).performClick();
        // 50 oil at the start, less this hint's 10, leaves 40.
        assertEquals(40, Wallet.getOil());
        assertTrue(game.inputBlocked);
        awaitHint();

        // The shortest solution: B up two cells, then A four to the exit, as a person would win.
        assertEquals("...B.." + "...B.." + "....AA" + "......" + "......" + "......", game.board.toLayoutString());
        assertTrue(game.levelCompleted);
        // Winning level 1 opens level 2.
        assertEquals(2, LevelStatesManager.getInstance(game).lastOpenedLevelNumber);
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(game).events;
        // The last analytics event names the hint used and carries the level number as a string.
        assertEquals("moves_5_hint_used", events.get(events.size() - 1).first);
        assertEquals("1", events.get(events.size() - 1).second.getString("level_number"));

        // The 15-oil button, after the level's +1 oil.
        game.findViewById(R.id.oilHintButton).performClick();
        // 40 + 1 for the win − 15 for this hint = 26.
        assertEquals(26, Wallet.getOil());
        assertEquals("moves_10_hint_used", events.get(events.size() - 1).first);
        awaitHint();
    }

    @Test
    public void shortOfOilTheDialogThenTheMarket() {
        // Leaves exactly 9 oil, below the cost of either hint (10 or 15).
        Wallet.subtractOil(Wallet.getOil() - 9);
        // The dialog while its counter is at most 5: six times, closed or bought from.
        for (int i = 0; i < 6; i++) {
            // Alternates the two buttons; the first five dialogs are closed, the sixth is bought
            // from, and only that sixth one starts an activity.
            game.findViewById(i % 2 == 0 ? R.id.hintButton : R.id.oilHintButton).performClick();
            ShadowLooper.idleMainLooper();
            NotEnoughOilDialog dialog = (NotEnoughOilDialog) game.getSupportFragmentManager().findFragmentByTag("not_enough_oil");
            assertNotNull(dialog);
            (i < 5 ? dialog.closeButton : dialog.getButton).performClick();
            ShadowLooper.idleMainLooper();
            assertNull(game.getSupportFragmentManager().findFragmentByTag("not_enough_oil"));
            assertEquals(i == 5, shadowOf(game).peekNextStartedActivity() != null);
        }
        // Takes the sixth dialog's market intent; after six showings a hint click goes straight to
        // the market with no dialog.
        assertMarket(shadowOf(game).getNextStartedActivity());
        game.findViewById(R.id.hintButton).performClick();
        assertMarket(shadowOf(game).getNextStartedActivity());
        assertNull(game.getSupportFragmentManager().findFragmentByTag("not_enough_oil"));
        // Oil is unchanged and input is free, so no hint ran.
        assertEquals(9, Wallet.getOil());
        assertFalse(game.inputBlocked);
    }

    private static void assertMarket(Intent intent) {
        assertEquals(MarketActivity.class.getName(), intent.getComponent().getClassName());
        // The extra marks the game screen as the one that opened the market.
        assertEquals(MarketActivity.CameFromScreen.GAMEPLAY, intent.getSerializableExtra("extra_came_from"));
    }
}
