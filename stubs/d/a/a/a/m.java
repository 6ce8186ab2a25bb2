// Stand-in for Play Billing's PurchasesUpdatedListener.
package d.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface m {
    /** onPurchasesUpdated */
    void b(g_2 result, List<Purchase> purchases);
}
