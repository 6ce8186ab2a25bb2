// Stand-in for Play Billing's PurchaseHistoryRecord (com.android.billingclient.api.PurchaseHistoryRecord).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseHistoryRecord {
    /** The record's JSON. */
    public final String a;
    /** Its signature. */
    public final String b;
    public final JSONObject c;

    public PurchaseHistoryRecord(String json, String signature) throws JSONException {
        a = json;
        b = signature;
        c = new JSONObject(json);
    }

    @Override
    public String toString() {
        return "PurchaseHistoryRecord. Json: " + a;
    }
}
