// Stand-in for Play Billing's BillingClientImpl (com.android.billingclient.api.BillingClientImpl), whose connection,
// queries and buy flow BillingManager and MarketActivity.purchaseProduct have inlined, together with the Play Store
// service behind it. The store knows every product asked for, answers every purchase unpaid unless a test has set
// a paid purchase for the product (answerPaid), and has an empty purchase history unless a test sets one
// (setHistory). Only a purchase it answered paid counts as owned when acknowledged or consumed.
package d.a.a.a;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class d_2 extends c_2 {
    private static final Map<String, Purchase> paid = new HashMap<>();
    static final List<PurchaseHistoryRecord> history = new ArrayList<>();

    /** The state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** The library version. */
    public final String b = "stand-in";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final c0 d_4;
    public final Context e;
    /** The billing service. */
    public Object f;
    public w g;
    /** What the service supports: subscriptions, extra params, offer tokens, package names, multi-item, ProductDetails. */
    public boolean h, j, l, m, n, o;
    /** Pending purchases enabled. */
    public boolean k;
    /** Pending purchases for one-time products, and alternative billing, which the game does not enable. */
    public boolean p, q;
    public ExecutorService r;

    public d_2(boolean enablePendingPurchases, Context context, m listener) {
        k = enablePendingPurchases;
        e = context.getApplicationContext();
        d_4 = new c0(e, listener);
    }

    /** Test hook: from now on a purchase of productId answers paid with this purchase (null: unpaid again). */
    public static void answerPaid(String productId, Purchase purchase) {
        if (purchase == null) {
            paid.remove(productId);
        } else {
            paid.put(productId, purchase);
        }
    }

    /** Test hook: the purchase history the store answers. */
    public static void setHistory(PurchaseHistoryRecord... records) {
        history.clear();
        history.addAll(Arrays.asList(records));
    }

    /** Whether the token is that of a purchase the store answered paid. */
    static boolean owns(String token) {
        return paid.values().stream().anyMatch(purchase -> token != null
                && token.equals(purchase.c.optString("token", purchase.c.optString("purchaseToken"))));
    }

    /** consumeAsync */
    @Override
    public void a(h params, i listener) {
        // This answers at once on the calling thread, while the real client answers later on the
        // main thread.
        listener.a(!b() ? y.i : owns(params.a) ? y.h : y.itemNotOwned, params.a);
    }

    /** isReady */
    @Override
    public boolean b() {
        return a == 2 && f != null && g != null;
    }

    public Handler c() {
        return c;
    }

    /** Reports a buy-flow result to the purchases-updated listener. */
    public void d(g_2 result) {
        c.post(() -> d_4.b.listener.b(result, null));
    }

    /** The result for a call the service could not take. */
    public g_2 e() {
        return y.i;
    }

    /** Runs a call to the service. It answers at once, so the timeout never comes. */
    public <T> Future<T> g(Callable<T> call, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask<T> task = new FutureTask<>(call);
        // The call runs on the calling thread rather than on a background executor, so onTimeout
        // and handler go unused.
        task.run();
        return task;
    }

    /** The store's buy intent: the broadcast of the purchase's answer, which ProxyBillingActivity sends. */
    Bundle buyIntent(String productId) {
        Purchase purchase = paid.get(productId);
        Intent answer = new Intent("com.android.vending.billing.PURCHASES_UPDATED").setPackage(e.getPackageName());
        if (purchase == null) {
            answer.putExtra("RESPONSE_CODE", 1);
        } else {
            answer.putExtra("RESPONSE_CODE", 0)
                    .putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(List.of(purchase.a)))
                    .putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(List.of(purchase.b)));
        }
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getBroadcast(e, 0, answer,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }
}
