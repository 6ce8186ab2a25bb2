/*
 * Checks the more-games screen against a local GamesServer that serves the files under
 * stubs/server. A saved old-game score makes the map offer the old game, whose menu opens the
 * screen, and the screen requests its list from the URL kept in the default preferences. The tests
 * cover a good list with icons and a tap that opens a game's link, an answer the screen cannot
 * use, a failure after an earlier success, and no network. Each test starts its own server and
 * stops it afterwards.
 */
package com.dralavia.carparking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.dralavia.carparking.map.MapActivity;
import com.dralavia.carparking.old_game.Main;
import java.io.IOException;
import java.nio.file.Paths;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import server.GamesServer;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {
    /**
     * The application context, used for the default preferences and the connectivity service.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private GamesServer server;

    @Before
    public void newProcess() throws IOException {
        Screens.newProcess();
        // A new server for each test, so the test that stops it early leaves the others
        // unaffected.
        server = new GamesServer(Paths.get("stubs/server"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** More games as a player who has finished an old-game stage reaches it: map, old game, menu. */
    private MoreGames openFromOldGameMenu() throws InterruptedException {
        // Stage 1 won in 12 moves against a best of 10, in 30000 ms.
        Screens.saveScore(1, 12, 10, 30000L);
        MapActivity map = Screens.startMap();
        map.oldGameButton.performClick();
        Main main = Screens.next(map, Main.class);
        // Fires the about menu item, which the test expects to start the more-games screen.
        shadowOf(main).clickMenuItem(R.id.aboutItem);
        return Screens.next(main, MoreGames.class);
    }

    /** Points the app at url on the stand-in server, opens more games and waits for its list. */
    private MoreGames loadList(String url) throws InterruptedException {
        // commit writes before the screen starts, so its request uses this URL.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("more_games_url", url).commit();
        MoreGames games = openFromOldGameMenu();
        // Waits up to 200 × 50 ms = 10 s; on failure the adapter stays null, the wait runs out and
        // the test checks the toast instead.
        for (int i = 0; i < 200 && games.getListAdapter() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return games;
    }

    @Test
    public void listsTheServersGamesWithIconsAndATapOpensOne() throws Exception {
        MoreGames games = loadList(server.url());
        ListView list = games.getListView();
        assertEquals(2, list.getAdapter().getCount());
        // Builds row 1, the second game, without a recycled view.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Desert Rally", ((TextView) row.findViewById(R.id.game_name)).getText().toString());
        assertEquals("Clear the dunes for your offroad car.", ((TextView) row.findViewById(R.id.game_descr)).getText().toString());
        // A non-null drawable shows that the game's icon was loaded into the row.
        assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());

        // Clicking position 1 opens that game's link with ACTION_VIEW.
        list.performItemClick(row, 1, 1);
        Intent open = shadowOf(games).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://games.example/desert-rally", open.getDataString());
    }

    @Test
    public void anAnswerItCannotUseClosesTheScreen() throws Exception {
        // The URL is assumed to end in carparking.php; swapping that file gives an answer the
        // screen cannot use, so it shows a toast and finishes.
        MoreGames games = loadList(server.url().replace("carparking.php", "missing.php"));
        assertEquals("Sorry,unable connect to the server.", ShadowToast.getTextOfLatestToast());
        assertTrue(games.isFinishing());
    }

    @Test
    public void aFailedRequestAfterAGoodOneShowsNoOldList() throws Exception {
        String url = server.url();
        // The first load lists two games; after the server stops, the same URL fails, and the
        // screen finishes instead of showing the earlier list.
        assertEquals(2, loadList(url).getListView().getAdapter().getCount());
        server.stop();
        MoreGames games = loadList(url);
        assertEquals("Sorry,unable connect to the server.", ShadowToast.getTextOfLatestToast());
        assertTrue(games.isFinishing());
    }

    @Test
    public void withNoNetworkItSaysSo() throws Exception {
        ShadowConnectivityManager network = shadowOf(context.getSystemService(ConnectivityManager.class));
        // With the active, Wi-Fi and mobile network infos all null, the screen sees no connection,
        // shows a toast and never sets an adapter.
        network.setActiveNetworkInfo(null);
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        MoreGames games = openFromOldGameMenu();
        assertEquals("No network available", ShadowToast.getTextOfLatestToast());
        assertNull(games.getListAdapter());
    }
}
