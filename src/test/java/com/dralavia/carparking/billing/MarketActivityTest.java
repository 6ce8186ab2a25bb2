/*
 * Opens the market from the map with an in-app billing service registered in the package manager,
 * and checks the list, the wallet shown, purchases and restored history. Setup gives every SKU a
 * null paid answer through d_2 and an empty history. A purchase therefore grants something only
 * after a test passes a Purchase for that SKU. buy taps a row's price button, expects the billing
 * proxy activity to start and runs the looper so the answer is handled.
 */
package com.dralavia.carparking.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import app.billing.BillingManager;
import app.carparking.listeners.CarInfo2;
import app.carparking.listeners.RateManager;
import app.carparking.listeners.Wallet;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.dralavia.carparking.R;
import com.dralavia.carparking.Screens;
import com.dralavia.carparking.map.MapActivity;
import d.a.a.a.d_2;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MarketActivityTest {
    /**
     * Rows 0 and 9 of the list are bought with SKUs 0 and 9, so the list order at those rows
     * follows inAppSkus.
     */
    private static final String OIL100 = BillingManager.inAppSkus[0];
    private static final String SUPER_PACK = BillingManager.inAppSkus[9];

    /** A new process on a device whose Play Store holds no paid answers and no history. */
    @Before
    public void newProcess() throws Exception {
        Screens.newProcess();
        for (String sku : BillingManager.inAppSkus) {
            // A null answer for each SKU, so a buy grants nothing until a test replaces it.
            d_2.answerPaid(sku, null);
        }
        d_2.setHistory();
        // Registers the store's billing service and its bind intent filter, so that binding to it
        // resolves in Robolectric.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForService(store, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
    }

    private static MarketActivity openMarket() throws Exception {
        MapActivity map = Screens.startMap();
        map.marketButton.performClick();
        MarketActivity market = Screens.next(map, MarketActivity.class);
        // 100 ms of looper time for the billing connection and the list to set up before the tests
        // read them.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return market;
    }

    /** Taps the price button of a row of the market's list, as shown. */
    private static void buy(MarketActivity market, int row) {
        ListView list = market.findViewById(R.id.itemsListView);
        // getView builds a fresh row for the position and clicks its price, which also works for
        // rows scrolled off screen such as 9.
        market.itemsAdapter.getView(row, null, list).findViewById(R.id.itemPrice).performClick();
        Screens.next(market, ProxyBillingActivity.class);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void mapsMarketButtonListsTheItemsAndTheWalletOnTheVideoRow() throws Exception {
        MarketActivity market = openMarket();
        ListView list = market.findViewById(R.id.itemsListView);
        // Ten items, scrolled so that item 4, the video row with the 10-diamond images, is the
        // first child and the next row shows 1.99$.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals(4, list.getFirstVisiblePosition());
        View videoRow = list.getChildAt(0);
        assertEquals(R.drawable.market_diamonds_image_10, shadowOf(videoRow.findViewById(R.id.itemImage).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.market_diamonds_count_10, shadowOf(videoRow.findViewById(R.id.itemCount).getBackground()).getCreatedFromResId());
        assertEquals("1.99$", ((Button) list.getChildAt(1).findViewById(R.id.itemPrice)).getText().toString());
        // The starting wallet: 50 oil and 10 diamonds.
        assertEquals("50", market.oilCountView.getText().toString());
        assertEquals("10", market.diamondsView.getText().toString());

        market.findViewById(R.id.backImage).performClick();
        assertTrue(market.isFinishing());
    }

    @Test
    public void purchasesAreGrantedOnlyWhenTheStoreAnswersPaid() throws Exception {
        MarketActivity market = openMarket();
        // With the null answer, the buy leaves oil at 50 and shows no toast.
        buy(market, 0);
        assertEquals(50, Wallet.getOil());
        assertNull(ShadowToast.getTextOfLatestToast());

        // An unacknowledged purchase in state 0 for the 100-oil SKU.
        d_2.answerPaid(OIL100, new Purchase("{\"productId\":\"" + OIL100 + "\",\"purchaseToken\":\"oil\",\"purchaseState\":0,\"acknowledged\":false}", "signed"));
        buy(market, 0);
        // 50 + 100 = 150, shown in the count view with the success toast.
        assertEquals(150, Wallet.getOil());
        assertEquals("150", market.oilCountView.getText().toString());
        assertEquals(market.getString(R.string.purchaiseSuccess), ShadowToast.getTextOfLatestToast());

        d_2.answerPaid(SUPER_PACK, new Purchase("{\"productId\":\"" + SUPER_PACK + "\",\"purchaseToken\":\"pack\",\"purchaseState\":0,\"acknowledged\":false}", "signed"));
        // The super pack raises oil from 150 to 2650 and diamonds from 10 to 260, unlocks two
        // cars, and leaves musicEnabled false. The list shrinks from 10 rows to 9.
        buy(market, 9);
        assertEquals(2650, Wallet.getOil());
        assertEquals("260", market.diamondsView.getText().toString());
        assertTrue(new CarInfo2(market).isAvailable("car_fire_1"));
        assertTrue(new CarInfo2(market).isAvailable("car_rad"));
        assertFalse(RateManager.musicEnabled);
        assertEquals(9, market.itemsAdapter.getCount());
    }

    @Test
    public void mapRestoresThePacksOfThePurchaseHistory() throws Exception {
        // A history record for SKU 8 is expected to unlock blue_car_1 and set the remove-ads flag
        // when the market opens. The list then has 9 rows, with the super image at index 8.
        d_2.setHistory(new PurchaseHistoryRecord("{\"productId\":\"" + BillingManager.inAppSkus[8] + "\",\"purchaseToken\":\"starter\"}", "signed"));
        MarketActivity market = openMarket();
        assertTrue(new CarInfo2(market).isAvailable("blue_car_1"));
        assertTrue(market.getSharedPreferences("com.dralavia.carparking.utils.SHARED_PREF_NAME", Context.MODE_PRIVATE)
                .getBoolean("com.dralavia.carparking.NEED_TO_REMOVE_ADS", false));
        assertEquals(9, market.itemsAdapter.getCount());
        assertEquals(R.drawable.market_super_image, (int) market.itemsAdapter.itemImages.get(8));
    }

    @Test
    public void videoRowPaysTenDiamondsWithTheRewardMessage() throws Exception {
        MarketActivity market = openMarket();
        ListView list = market.findViewById(R.id.itemsListView);
        // Child 0 is the video row; one looper pass pays it out, 10 + 10 = 20 diamonds, with the
        // reward toast.
        list.getChildAt(0).findViewById(R.id.itemPrice).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(20, Wallet.getDiamonds2());
        assertEquals("20", market.diamondsView.getText().toString());
        assertEquals(market.getString(R.string.reward_text_diamonds), ShadowToast.getTextOfLatestToast());
    }
}
