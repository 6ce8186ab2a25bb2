// Stand-in for Play Billing's purchases-updated receiver: it hands a purchase's answer to the PurchasesUpdatedListener.
package d.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class b0 extends BroadcastReceiver {
    /** Registered. */
    public boolean c;
    public final c0 d_4;
    final m listener;

    public b0(c0 manager, m listener) {
        d_4 = manager;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Alternative billing, the other action registered, is not offered here.
        if (!"com.android.vending.billing.PURCHASES_UPDATED".equals(intent.getAction())) {
            return;
        }
        g_2 result = new g_2();
        result.a_4 = intent.getIntExtra("RESPONSE_CODE", 6);
        List<String> data = intent.getStringArrayListExtra("INAPP_PURCHASE_DATA_LIST");
        List<String> signatures = intent.getStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST");
        List<Purchase> purchases = null;
        if (data != null) {
            purchases = new ArrayList<>();
            try {
                for (int n = 0; n < data.size(); n++) {
                    purchases.add(new Purchase(data.get(n), signatures.get(n)));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        listener.b(result, purchases);
    }
}
