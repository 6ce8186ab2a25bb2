// Stand-in for Play Billing's PurchaseHistoryResponseListener.
package d.a.a.a;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

public interface l {
    void a(g_2 result, List<PurchaseHistoryRecord> records);
}
