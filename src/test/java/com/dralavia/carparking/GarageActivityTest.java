/*
 * Drives the garage screen in Robolectric with real touch events. Each test resets the app's
 * statics, seeds the preferences file (owned cars, the current car, the sale car or the last
 * opened level) and opens the garage from the map. It then taps tabs, arrows, cards and price
 * buttons, and checks the pager, CarInfo2 ownership, the wallet and the next started activity. The
 * tap and swipe helpers send MotionEvents to the root view at the view's visible centre and then
 * draw frames. A covered or clipped view therefore fails assertShown before it can be tapped.
 */
package com.dralavia.carparking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import androidx.fragment.app.Fragment;
import app.carparking.listeners.CarInfo2;
import app.carparking.listeners.CarType;
import app.carparking.listeners.GarageFragment;
import app.carparking.listeners.Wallet;
import app.dialogs.NeedCarDialog;
import app.dialogs.NotEnoughDiamondsDialog;
import app.loading.Cell;
import com.dralavia.carparking.billing.MarketActivity;
import com.dralavia.carparking.map.MapActivity;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GarageActivityTest {
    /**
     * The app's private preferences file, opened again in each setup so a test can write keys
     * before any screen that reads them is started.
     */
    private SharedPreferences prefs;

    @Before
    public void newProcess() {
        // Must run before anything else so the singletons and the car catalog an earlier test
        // changed do not carry over.
        Screens.newProcess();
        prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.dralavia.carparking.utils.SHARED_PREF_NAME", Context.MODE_PRIVATE);
    }

    /** Opened by the need-car dialog on the boats, browsed by tabs, arrows and a swipe. */
    @Test
    public void pagesBrowseAndTappedCarShowsItsInfo() throws Exception {
        // Written before startMap so the map reads it when it is created; the tapped cell (5, 2)
        // is then expected to bring up the need-car dialog.
        prefs.edit().putInt("com.dralavia.carparking.LAST_OPENED_LEVEL_NUMBER_PREFS", 6).commit();
        MapActivity map = Screens.startMap();
        Screens.tap(map, new Cell(5, 2));
        // Runs the pending main-looper work so the dialog fragment committed by the tap is
        // attached before it is looked up by tag.
        ShadowLooper.idleMainLooper();
        ((NeedCarDialog) map.getFragmentManager().findFragmentByTag("needDialog")).getButton.performClick();
        // next fails unless the dialog's button started the garage, and builds the garage from
        // that same intent.
        GarageActivity garage = Screens.next(map, GarageActivity.class);
        // 13 pages. Opened from the boat dialog, the garage starts on page 10 with old_boat
        // selected, the same page the boats tab reaches later.
        assertEquals(13, garage.carsViewPager.getAdapter().getCount());
        assertEquals(10, garage.carsViewPager.getCurrentItem());
        assertEquals("old_boat", garage.carId);
        // upright: the bar's words, the arrows and every card of the page lie whole on the screen, the cards clear of the arrows
        for (int id : new int[] {R.id.backButton, R.id.carsTab, R.id.offroadTab, R.id.boatsTab, R.id.diamondsText, R.id.marketButton, R.id.previousButton, R.id.nextButton}) {
            assertShown(garage.findViewById(id));
            assertEquals(1, ((TextView) garage.findViewById(id)).getLineCount());
        }
        // The arrows' rectangles are kept so that each card part can be checked against them
        // below.
        Rect previous = assertShown(garage.findViewById(R.id.previousButton)), next = assertShown(garage.findViewById(R.id.nextButton));
        GarageFragment boats = page(garage, 10);
        // Four cars per page, each with five parts; every part must be fully visible and must
        // touch neither arrow.
        for (int i = 0; i < 4; i++) {
            for (View card : new View[] {boats.carImageViews[i], boats.percent1Views[i], boats.percent2Views[i], boats.carCategoryViews[i], boats.priceButtons[i]}) {
                Rect shown = assertShown(card);
                assertFalse(Rect.intersects(shown, previous) || Rect.intersects(shown, next));
            }
        }

        // From page 10 the clicks go to 11 and then 12; the third click finds no page 13, and the
        // pager stays on 12.
        click(garage, R.id.nextButton);
        click(garage, R.id.nextButton);
        click(garage, R.id.nextButton);
        assertEquals(12, garage.carsViewPager.getCurrentItem());
        // Previous from the offroad tab's page reaches page 6, whose second card is a pack offered
        // with Get and the starter image.
        click(garage, R.id.offroadTab);
        click(garage, R.id.previousButton);
        GarageFragment packs = page(garage, 6);
        assertEquals("Get", packs.priceButtons[1].getText().toString());
        assertEquals(R.drawable.dream_car_starter, shadowOf(packs.carImageViews[1].getBackground()).getCreatedFromResId());
        // From the cars tab's page, the swipe and one next click each advance one page, ending on
        // 2.
        click(garage, R.id.carsTab);
        swipe(garage.carsViewPager);
        click(garage, R.id.nextButton);
        assertEquals(2, garage.carsViewPager.getCurrentItem());

        // Tapping the fourth car's image selects it and fills the info panel with that car's
        // catalog values.
        tap(page(garage, 2).carImageViews[3]);
        assertEquals("marojni_2", garage.carId);
        assertEquals(R.drawable.marojni_2, shadowOf(garage.carImage.getDrawable()).getCreatedFromResId());
        assertEquals("10 oil: 9 moves", garage.accelerationText.getText().toString());
        assertEquals("B", garage.categoryText.getText().toString());
        assertEquals("75", garage.getButton.getText().toString());
        // The filled info views must lie whole on screen too.
        for (View info : new View[] {garage.carImage, garage.accelerationText, garage.maxSpeedText, garage.categoryText, garage.getButton}) {
            assertShown(info);
        }
    }

    /** An owned boat is set as the current boat, and the garage closes. */
    @Test
    public void ownedBoatIsSetAsCurrentAndGarageCloses() throws Exception {
        // old_boat is stored as owned before the map starts, so its price button sets it rather
        // than selling it.
        prefs.edit().putStringSet("com.dralavia.carparking.CARS_INFO_PREFERENCES", new HashSet<>(Arrays.asList("old_boat"))).commit();
        GarageActivity garage = openFromMap();
        click(garage, R.id.boatsTab);
        // Setting the boat changes only the WATER slot; the DEFAULT slot keeps car_blue_lines.
        tap(page(garage, 10).priceButtons[0]);
        assertEquals("old_boat", CarInfo2.getCurrentId(garage, CarType.WATER));
        assertEquals("car_blue_lines", CarInfo2.getCurrentId(garage, CarType.DEFAULT));
        // isFinishing shows that setting the car called finish on the garage.
        assertTrue(garage.isFinishing());
    }

    /** Short of diamonds, the dialog's buy opens the market; with enough, the car is bought. */
    @Test
    public void carIsBoughtWithDiamondsOrTheMarketOffersThem() throws Exception {
        // The starting wallet holds 10 diamonds, as the check after the market opens confirms.
        GarageActivity garage = openFromMap();
        // The green taxi's button is the fourth on page 0, and it costs more than the 10 diamonds
        // held at the start.
        View greenTaxi = page(garage, 0).priceButtons[3];
        tap(greenTaxi);
        NotEnoughDiamondsDialog dialog = (NotEnoughDiamondsDialog) garage.getSupportFragmentManager().findFragmentByTag("not_enough_diamonds");
        Rect close = assertShown(dialog.closeButton), message = assertShown(dialog.needOilText), buy = assertShown(dialog.getButton);
        // Close, message and buy must each be fully shown and must not overlap, so that a finger
        // can reach each of them.
        assertFalse(Rect.intersects(close, message) || Rect.intersects(buy, message) || Rect.intersects(close, buy));
        tap(dialog.closeButton);
        // Closing removes the dialog fragment; the next tap on the price shows it again.
        assertNull(garage.getSupportFragmentManager().findFragmentByTag("not_enough_diamonds"));
        tap(greenTaxi);
        tap(((NotEnoughDiamondsDialog) garage.getSupportFragmentManager().findFragmentByTag("not_enough_diamonds")).getButton);
        assertOpensMarket(garage);
        // Opening the market spends nothing, so the wallet stays at 10.
        assertEquals(10, Wallet.getDiamonds2());

        // 10 + 20 = 30 diamonds; the taxi then costs 25 and leaves 5, shown in the bar and held by
        // the wallet, and its button turns to Set.
        Wallet.addDiamonds2(20); // as the market grants them
        tap(greenTaxi);
        assertShown(garage.diamondsText);
        assertEquals("5", garage.diamondsText.getText().toString());
        assertEquals(5, Wallet.getDiamonds2());
        assertTrue(new CarInfo2(garage).isAvailable("car_green_taxi"));
        assertEquals("Set", garage.getButton.getText().toString());
    }

    /** A free car and the sale car come with a video; a pack not bought opens the market. */
    @Test
    public void videoGivesCheapAndSaleCarsAndPacksOpenTheMarket() throws Exception {
        // car_orange is stored as the sale car, so its card on page 1 is expected to offer it for
        // a video.
        prefs.edit().putString("com.dralavia.carparking.SALE_CAR_ID", "car_orange").commit();
        GarageActivity garage = openFromMap();
        // Page 0's second card and page 1's third card give car_orange_lines and car_orange;
        // diamonds stay at 10, so neither is paid for.
        tap(page(garage, 0).priceButtons[1]);
        click(garage, R.id.nextButton);
        tap(page(garage, 1).priceButtons[2]);
        CarInfo2 cars = new CarInfo2(garage);
        assertTrue(cars.isAvailable("car_orange_lines"));
        assertTrue(cars.isAvailable("car_orange"));
        assertEquals(10, Wallet.getDiamonds2());

        click(garage, R.id.offroadTab);
        click(garage, R.id.previousButton);
        GarageFragment packs = page(garage, 6);
        // The selection stays car_orange from the earlier video tap, so the badge tap selects
        // nothing.
        tap(packs.carCategoryViews[2]); // a locked pack car's badge shows nothing
        assertEquals("car_orange", garage.carId);
        // An unowned pack's price button opens the market marked as coming from the garage.
        tap(packs.priceButtons[2]);
        assertOpensMarket(garage);
    }

    /** Setting another car than the one the map kept listed must not drop a car on reopening. */
    @Test
    public void reopenedGarageKeepsSevenFullPagesOfCars() throws Exception {
        // car_violet is both owned and current before the map starts.
        prefs.edit().putStringSet("com.dralavia.carparking.CARS_INFO_PREFERENCES", new HashSet<>(Arrays.asList("car_violet")))
                .putString("com.dralavia.carparking.CURRENT_CAR_KEY", "car_violet").commit();
        MapActivity map = Screens.startMap();
        map.garageButton.performClick();
        // Sets page 0's first car, which is not car_violet, and the garage closes; the same map's
        // button then opens it again.
        tap(page(Screens.next(map, GarageActivity.class), 0).priceButtons[0]);
        map.garageButton.performClick();
        Screens.next(map, GarageActivity.class);
        // carIds is static and outlives the first garage; 28 ids make seven pages of four, so no
        // car was dropped.
        assertEquals(28, GarageFragment.carIds.size());
    }

    /**
     * Starts the map from the launcher intent and opens the garage by its button; next fails if
     * anything else was started.
     */
    private static GarageActivity openFromMap() throws InterruptedException {
        MapActivity map = Screens.startMap();
        map.garageButton.performClick();
        return Screens.next(map, GarageActivity.class);
    }

    private static void assertOpensMarket(GarageActivity garage) {
        // getNextStartedActivity removes the intent it returns, so each expected start is checked
        // once.
        Intent market = shadowOf(garage).getNextStartedActivity();
        assertEquals(MarketActivity.class.getName(), market.getComponent().getClassName());
        // The extra tells the market which screen opened it.
        assertEquals(MarketActivity.CameFromScreen.GARAGE, market.getSerializableExtra("extra_came_from"));
    }

    private static void click(GarageActivity garage, int id) {
        // Looks the view up in the activity and taps it as a finger would, so it too must be fully
        // shown.
        tap(garage.findViewById(id));
    }

    /** A finger's tap on the middle of a view, where its window shows it. */
    private static void tap(View view) {
        // The point is the centre of the visible rectangle, sent to the root view so hit-testing
        // reaches whatever lies on top at that point.
        Rect shown = assertShown(view);
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        // 30 frames of 25 ms let 750 ms of looper time pass, so click handlers, dialogs and
        // animations finish before the test reads state.
        Screens.frames(window, 30);
    }

    /** The view's place in its window, which shows the whole of it. */
    private static Rect assertShown(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect shown = new Rect();
        // getGlobalVisibleRect is false when nothing shows; equality with the full bounds from
        // location and size then means nothing is clipped.
        assertTrue(view.getGlobalVisibleRect(shown));
        assertEquals(new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()), shown);
        return shown;
    }

    /** A finger's drag from right to left across the pager. */
    private static void swipe(View view) {
        long now = SystemClock.uptimeMillis();
        // Ten moves of 25 px starting at width − 10 reach width − 260, where the UP lands 220 ms
        // after the DOWN: a 250 px leftward drag.
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() - 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, view.getWidth() - 10 - i * 25, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, view.getWidth() - 260, y, 0));
        // Drawing the root lets the pager finish scrolling to its next page.
        Screens.frames(view.getRootView(), 30);
    }

    /** The built page of the given number. */
    private static GarageFragment page(GarageActivity garage, int number) {
        // Pages are matched by number, not position, and only a page with a view counts as built,
        // since the fragment manager holds several pages at once.
        for (Fragment fragment : garage.getSupportFragmentManager().getFragments()) {
            if (((GarageFragment) fragment).page == number && fragment.getView() != null) {
                return (GarageFragment) fragment;
            }
        }
        // Fails the test and names the page that was not built.
        throw new AssertionError("page " + number + " is not built");
    }
}
