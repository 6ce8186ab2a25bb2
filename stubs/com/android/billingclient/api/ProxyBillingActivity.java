// Stand-in for Play Billing's ProxyBillingActivity (com.android.billingclient.api.ProxyBillingActivity): it sends the
// purchase's answer carried by its BUY_INTENT to the billing client's purchases-updated receiver, and finishes.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Bundle;
import android.util.Log;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This stub sends BUY_INTENT itself; Play Billing's activity starts it for a result.
        try {
            ((PendingIntent) getIntent().getParcelableExtra("BUY_INTENT")).send();
        } catch (PendingIntent.CanceledException e) {
            Log.w("ProxyBillingActivity", "The buy intent was cancelled", e);
        }
        finish();
    }
}
