/*
 * Keeps one shared Play billing client for the app and turns its results into local game state.
 * Building a manager closes any earlier static client, creates a new one with this manager passed
 * in, and starts binding to the billing service. A successful connection loads product details
 * into the static map and, on a MapActivity, replays purchase history to consume tokens and grant
 * the two packs. b handles purchase lists: it acknowledges purchases not yet acknowledged and
 * then, through AcknowledgeCallback, consumes them with a PurchaseHandler. The static fields are
 * shared by all instances, so the newest manager's client replaces the others.
 */
package app.billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dralavia.carparking.R;
import com.dralavia.carparking.map.MapActivity;

import d.a.a.a.b0;
import d.a.a.a.c0;
import d.a.a.a.d0;
import d.a.a.a.e0;
import d.a.a.a.h0;
import d.a.a.a.l;
import d.a.a.a.m;
import d.a.a.a.n;
import d.a.a.a.s;
import d.a.a.a.w;
import d.a.a.a.y;
import app.carparking.listeners.CarInfo2;
import app.carparking.listeners.RateManager;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONObject;

public class BillingManager implements m {
    /**
     * Product ids in a fixed order. The history replay picks the last two by position, so
     * appending or reordering ids changes which ones unlock the packs.
     */
    public static final String[] inAppSkus = {"com.dralavia.carparking.oil100", "com.dralavia.carparking.oil250", "com.dralavia.carparking.oil1000", "com.dralavia.carparking.oil2500", "com.dralavia.carpakring.diamond10", "com.dralavia.carpakring.diamonds25", "com.dralavia.carparking.diamonds100", "com.dralavia.carpakring.diamonds250", "com.dralavia.carparking.pack1", "com.dralavia.carparking.pack2"};
    /**
     * Car ids unlocked by each pack: row 1 by the last SKU, row 0 by the second-last.
     */
    public static final String[][] skuGroups = {new String[]{"blue_car_1"}, new String[]{"car_fire_1", "car_rad"}};
    /**
     * Ten entries, the same length as inAppSkus and diamondAmounts, so one index is valid in all
     * three arrays.
     */
    public static final int[] oilAmounts = {100, 250, 1000, 2500, 0, 0, 0, 0, 500, 2500};
    public static final int[] diamondAmounts = {0, 0, 0, 0, 10, 25, 100, 250, 30, 250};
    /**
     * Static so that AcknowledgeCallback and later managers reach the same client. Each new
     * BillingManager closes the previous client and overwrites this field.
     */
    public static d.a.a.a.c_2 billingClient = null;
    /**
     * Filled only by the product-details callback, keyed by each result's field c.
     * queryProductDetails swaps in an empty map first, so readers see nothing until that callback
     * runs.
     */
    public static Map<String, d.a.a.a.j> productDetailsById = new HashMap();
    /**
     * Gives the context for toasts, shared preferences and CarInfo2. b skips the toast when it is
     * null.
     */
    public Activity activity;
    public FirebaseAnalytics analytics;

    public BillingManager(Activity activity) {
        this.activity = activity;
        this.analytics = FirebaseAnalytics.getInstance(activity.getApplicationContext());
        // Close the previous client before creating a new one
        d.a.a.a.c_2 oldClient = billingClient;
        if (oldClient != null) {
            d.a.a.a.d_2 oldClientImpl = (d.a.a.a.d_2) oldClient;
            try {
                oldClientImpl.d_4.a();
                if (oldClientImpl.g != null) {
                    w connection = oldClientImpl.g;
                    // Both fields change while holding connection.a, so code synchronizing on that
                    // lock sees them change together.
                    synchronized (connection.a) {
                        connection.c = null;
                        connection.b = true;
                    }
                }
                // Unbinds only when a connection exists and f is set, and then nulls g. f is
                // cleared either way.
                if (oldClientImpl.g != null && oldClientImpl.f != null) {
                    d.b.b.c.h.g.i.e("BillingClient", "Unbinding from service.");
                    oldClientImpl.e.unbindService(oldClientImpl.g);
                    oldClientImpl.g = null;
                }
                oldClientImpl.f = null;
                ExecutorService executorService = oldClientImpl.r;
                if (executorService != null) {
                    // shutdownNow interrupts running tasks and drops queued ones instead of
                    // waiting for them.
                    executorService.shutdownNow();
                    oldClientImpl.r = null;
                }
            } catch (Exception e) {
                d.b.b.c.h.g.i.g("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                // State 3 marks the old client closed even if closing threw. The connect logic
                // below treats state 3 as not reusable.
                oldClientImpl.a = 3;
            }
        }
        Activity currentActivity = this.activity;
        if (currentActivity != null) {
            // Passes this manager, as the m implementation, to the new client.
            d.a.a.a.d_2 client = new d.a.a.a.d_2(true, currentActivity, this);
            // Published before connecting, so the listener below and AcknowledgeCallback use this
            // client.
            billingClient = client;
            d.a.a.a.e_2 connectionListener = new d.a.a.a.e_2() {
                public void a(d.a.a.a.g_2 result) {
                    StringBuilder message = new StringBuilder("PURCHASES___ connection code = ");
                    message.append(result.a_4);
                    System.out.println(message.toString());
                    // Only response code 0 triggers the product query and history replay. Any
                    // other code just logs.
                    if (result.a_4 == 0) {
                        BillingManager.this.queryProductDetails();
                        // The history replay runs only for MapActivity screens. Other activities
                        // only load product details.
                        if (activity instanceof MapActivity) {
                            d.a.a.a.c_2 historyClient = BillingManager.billingClient;
                            l historyListener = new l() {
                                public void a(d.a.a.a.g_2 historyResult, List<PurchaseHistoryRecord> list) {
                                    if (historyResult.a_4 == 0) {
                                        for (PurchaseHistoryRecord purchaseHistoryRecord : list) {
                                            StringBuilder historyMessage = new StringBuilder("BILLING_MANAGER history purchase = ");
                                            historyMessage.append(purchaseHistoryRecord.toString());
                                            System.out.println(historyMessage.toString());
                                            ArrayList productIds = new ArrayList();
                                            // Ids are read from productIds if present, else from
                                            // productId, and only the first is checked below. A
                                            // record with neither key leaves the list empty, and
                                            // get(0) then throws IndexOutOfBoundsException.
                                            if (purchaseHistoryRecord.c.has("productIds")) {
                                                JSONArray optJSONArray = purchaseHistoryRecord.c.optJSONArray("productIds");
                                                if (optJSONArray != null) {
                                                    for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
                                                        productIds.add(optJSONArray.optString(i2));
                                                    }
                                                }
                                            } else if (purchaseHistoryRecord.c.has("productId")) {
                                                productIds.add(purchaseHistoryRecord.c.optString("productId"));
                                            }
                                            String str = (String) productIds.get(0);
                                            BillingManager billingManager = BillingManager.this;
                                            d.a.a.a.c_2 currentClient = BillingManager.billingClient;
                                            // Takes token, falling back to purchaseToken when
                                            // token is absent.
                                            String optString = purchaseHistoryRecord.c.optString("token", purchaseHistoryRecord.c.optString("purchaseToken"));
                                            Objects.requireNonNull(billingManager);
                                            if (optString != null) {
                                                d.a.a.a.h consumeParams = new d.a.a.a.h();
                                                consumeParams.a = optString;
                                                // Each history token is consumed before anything is
                                                // granted. The grants below do not wait for the
                                                // consume result, which goes to
                                                // EmptyPurchaseListener.
                                                BillingManager.billingClient.a(consumeParams, EmptyPurchaseListener.INSTANCE);
                                                // The last SKU is the super pack, the one before it the starter pack
                                                String[] strArr = BillingManager.inAppSkus;
                                                // With ten ids, length is 9, which is
                                                // com.dralavia.carparking.pack2; length2 below is 8,
                                                // which is pack1.
                                                int length = strArr.length - 1;
                                                SharedPreferences sharedPreferences = activity.getSharedPreferences("com.dralavia.carparking.utils.SHARED_PREF_NAME", 0);
                                                CarInfo2 carInfo2 = new CarInfo2(BillingManager.this.activity.getApplicationContext());
                                                // The super pack clears the static music flag and
                                                // stores the remove-ads and super-pack flags with
                                                // apply, which writes asynchronously. It then marks
                                                // every car in skuGroups[1] available.
                                                if (str.equals(strArr[length])) {
                                                    RateManager.musicEnabled = false;
                                                    sharedPreferences.edit().putBoolean("com.dralavia.carparking.NEED_TO_REMOVE_ADS", true).putBoolean("com.dralavia.carparking.PACKAGE_SUPER_WAS_BOUGHT", true).apply();
                                                    for (String carAvailable : BillingManager.skuGroups[1]) {
                                                        carInfo2.setCarAvailable(carAvailable);
                                                    }
                                                }
                                                d.a.a.a.c_2 laterClient = BillingManager.billingClient;
                                                int length2 = strArr.length - 2;
                                                // The starter pack stores the same remove-ads flag
                                                // plus its own flag and unlocks skuGroups[0]. One id
                                                // cannot match both positions.
                                                if (str.equals(strArr[length2])) {
                                                    RateManager.musicEnabled = false;
                                                    sharedPreferences.edit().putBoolean("com.dralavia.carparking.NEED_TO_REMOVE_ADS", true).putBoolean("com.dralavia.carparking.PACKAGE_STARTER_WAS_BOUGHT", true).apply();
                                                    for (String carAvailable2 : BillingManager.skuGroups[0]) {
                                                        carInfo2.setCarAvailable(carAvailable2);
                                                    }
                                                }
                                            } else {
                                                throw new IllegalArgumentException("Purchase token must be set");
                                            }
                                        }
                                    }
                                }
                            };
                            d.a.a.a.d_2 historyClientImpl = (d.a.a.a.d_2) historyClient;
                            Objects.requireNonNull(historyClientImpl);
                            // When the client is not ready, the listener is called at once with
                            // y.i and a null list, and no query is sent.
                            if (!historyClientImpl.b()) {
                                historyListener.a(y.i, (List<PurchaseHistoryRecord>) null);
                            } else if (historyClientImpl.g(new s(historyClientImpl, "inapp", historyListener), 30000, new h0(historyListener), historyClientImpl.c()) == null) {
                                historyListener.a(historyClientImpl.e(), (List<PurchaseHistoryRecord>) null);
                            }
                        }
                    }
                }
            };
            // When already connected, reports y.h at once and returns, so no new binding or
            // receiver registration happens.
            if (client.b()) {
                d.b.b.c.h.g.i.e("BillingClient", "Service connection is valid. No need to re-initialize.");
                connectionListener.a(y.h);
                return;
            } else if (client.a == 1) {
                d.b.b.c.h.g.i.f("BillingClient", "Client is already in the process of connecting to billing service.");
                connectionListener.a(y.d);
                return;
            } else if (client.a == 3) {
                d.b.b.c.h.g.i.f("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                connectionListener.a(y.i);
                return;
            } else {
                // Marks the client as connecting before binding, so a repeated start during this
                // attempt takes the state 1 branch.
                client.a = 1;
                c0 broadcastManager = client.d_4;
                Objects.requireNonNull(broadcastManager);
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
                b0 receiver = broadcastManager.b;
                Context context = broadcastManager.a;
                // Field c guards registration, so each b0 registers its receiver with the context
                // at most once.
                if (!receiver.c) {
                    context.registerReceiver(receiver.d_4.b, filter);
                    receiver.c = true;
                }
                d.b.b.c.h.g.i.e("BillingClient", "Starting in-app billing setup.");
                // After a successful bind, this code returns without calling the listener, and
                // from then on only w holds it.
                client.g = new w(client, connectionListener);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                List<ResolveInfo> queryIntentServices = client.e.getPackageManager().queryIntentServices(intent, 0);
                if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                    // Only the first resolved service is used. It must belong to
                    // com.android.vending and have a non-null class name.
                    ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String serviceName = serviceInfo.name;
                        if (!"com.android.vending".equals(packageName) || serviceName == null) {
                            d.b.b.c.h.g.i.f("BillingClient", "The device doesn't have valid Play Store.");
                        } else {
                            ComponentName componentName = new ComponentName(packageName, serviceName);
                            Intent intent2 = new Intent(intent);
                            intent2.setComponent(componentName);
                            // Passes client.b to the service under playBillingLibraryVersion.
                            intent2.putExtra("playBillingLibraryVersion", client.b);
                            // Flag 1 is Context.BIND_AUTO_CREATE.
                            if (client.e.bindService(intent2, client.g, 1)) {
                                d.b.b.c.h.g.i.e("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            d.b.b.c.h.g.i.f("BillingClient", "Connection to Billing service is blocked.");
                        }
                    }
                }
                // Reached when no service resolves, the package or name check fails, or
                // bindService returns false. The state goes back to 0, so a later start is not
                // blocked, and the listener gets y.c.
                client.a = 0;
                d.b.b.c.h.g.i.e("BillingClient", "Billing service unavailable on device.");
                connectionListener.a(y.c);
            }
        } else {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
    }

    /**
     * Requests details for the in-app SKUs and stores them in productDetailsById, and does nothing
     * when the client is not ready. It is called from the connection listener after a code-0
     * connection.
     */
    public final void queryProductDetails() {
        if (billingClient.b()) {
            System.out.println("PURCHASES___ getDetails()");
            ArrayList skuIds = new ArrayList(Arrays.asList(inAppSkus));
            skuIds.addAll(Arrays.asList(inAppSkus));
            // Replaced before the request is sent, so entries from an earlier query disappear even
            // if this query fails.
            productDetailsById = new HashMap();
            ArrayList productList = new ArrayList();
            Iterator it = skuIds.iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                n.b_2.a productBuilder = new n.b_2.a();
                productBuilder.a = str;
                productBuilder.b = "inapp";
                if (str != null) {
                    productList.add(new n.b_2(productBuilder));
                } else {
                    throw new IllegalArgumentException("Product id must be provided.");
                }
            }
            n.a paramsBuilder = new n.a();
            if (!productList.isEmpty()) {
                Iterator it2 = productList.iterator();
                boolean hasInApp = false;
                boolean hasSubs = false;
                while (it2.hasNext()) {
                    n.b_2 product = (n.b_2) it2.next();
                    // Every product built above is inapp, so hasInApp ends true and hasSubs false.
                    // The check throws only when both types appear.
                    hasInApp |= product.b.equals("inapp");
                    hasSubs |= product.b.equals("subs");
                }
                if (!hasInApp || !hasSubs) {
                    paramsBuilder.a = d.b.b.c.h.g.s.q(productList);
                    final n params = new n(paramsBuilder);
                    d.a.a.a.c_2 client = billingClient;
                    final d.a.a.a.k detailsListener = new d.a.a.a.k() {
                        public void a(d.a.a.a.g_2 result, List<d.a.a.a.j> list) {
                            PrintStream printStream = System.out;
                            StringBuilder message = new StringBuilder("PURCHASES___ billingResult.getResponseCode() = ");
                            message.append(result.a_4);
                            printStream.println(message.toString());
                            System.out.println("PURCHASES___ productDetailsList = " + list);
                            // Only code 0 fills the map, and a repeated product id overwrites the
                            // same key.
                            if (result.a_4 == 0) {
                                for (d.a.a.a.j details : list) {
                                    System.out.println("PURCHASES___ " + details.c);
                                    BillingManager.productDetailsById.put(details.c, details);
                                }
                            }
                        }
                    };
                    d.a.a.a.d_2 clientImpl = (d.a.a.a.d_2) client;
                    // Failure paths each pass an empty list: not ready gives y.i, field o false
                    // gives y.o, and a null return from g gives e().
                    if (!clientImpl.b()) {
                        detailsListener.a(y.i, new ArrayList());
                    } else if (!clientImpl.o) {
                        d.b.b.c.h.g.i.f("BillingClient", "Querying product details is not supported.");
                        detailsListener.a(y.o, new ArrayList());
                    } else if (clientImpl.g(new d0(clientImpl, params, detailsListener), 30000, new e0(detailsListener), clientImpl.c()) == null) {
                        detailsListener.a(clientImpl.e(), new ArrayList());
                    }
                } else {
                    throw new IllegalArgumentException("All products should be of the same product type.");
                }
            } else {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
        }
    }

    /**
     * Handles a purchase list: for each purchase it builds consume params and a PurchaseHandler,
     * acknowledges the purchase when needed, and shows a toast. A non-zero code or a null list
     * makes it do nothing.
     */
    public void b(d.a.a.a.g_2 billingResult, List<Purchase> list) {
        if (billingResult.a_4 == 0 && list != null) {
            for (Purchase purchase : list) {
                // Token comes from token, else purchaseToken. The same lookup is repeated for the
                // acknowledge params below.
                String optString = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                if (optString != null) {
                    d.a.a.a.h consumeParams = new d.a.a.a.h();
                    consumeParams.a = optString;
                    final PurchaseHandler purchaseHandler = new PurchaseHandler(this, purchase);
                    // purchaseState 4 maps to state 2; anything else, including a missing field,
                    // maps to 1. With purchaseState 4, acknowledging is skipped but the toast
                    // below still shows.
                    int state = 1;
                    if (purchase.c.optInt("purchaseState", 1) == 4) {
                        state = 2;
                    }
                    if (state == 1) {
                        AcknowledgeCallback acknowledgeCallback = new AcknowledgeCallback(this, consumeParams, purchaseHandler);
                        // A missing acknowledged field counts as true, so only an explicit false
                        // starts the acknowledge, whose callback then consumes the token.
                        // Purchases already acknowledged are neither acknowledged nor consumed
                        // here.
                        if (!purchase.c.optBoolean("acknowledged", true)) {
                            String optString2 = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                            if (optString2 != null) {
                                d.a.a.a.a acknowledgeParams = new d.a.a.a.a();
                                acknowledgeParams.a = optString2;
                                d.a.a.a.d_2 clientImpl = (d.a.a.a.d_2) billingClient;
                                // Every failure branch still calls acknowledgeCallback, which
                                // consumes whatever the code: not ready gives y.i, an empty token
                                // y.f, field k false y.b, and a null from g the client's e().
                                if (!clientImpl.b()) {
                                    acknowledgeCallback.a(y.i);
                                } else if (TextUtils.isEmpty(acknowledgeParams.a)) {
                                    d.b.b.c.h.g.i.f("BillingClient", "Please provide a valid purchase token.");
                                    acknowledgeCallback.a(y.f);
                                } else if (!clientImpl.k) {
                                    acknowledgeCallback.a(y.b);
                                } else if (clientImpl.g(new d.a.a.a.i0(clientImpl, acknowledgeParams, acknowledgeCallback), 30000, new d.a.a.a.j0(acknowledgeCallback), clientImpl.c()) == null) {
                                    acknowledgeCallback.a(clientImpl.e());
                                }
                            } else {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                        }
                    }
                    // Runs for each purchase in the list whatever its state or acknowledgement,
                    // giving one toast per purchase.
                    Activity activity2 = this.activity;
                    if (activity2 != null) {
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(activity2, activity2.getString(R.string.purchaiseSuccess), 0).show();
                    }
                } else {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
            }
        }
    }
}
