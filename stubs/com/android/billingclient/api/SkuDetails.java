// Stand-in for Play Billing's SkuDetails (com.android.billingclient.api.SkuDetails), an element type only.
package com.android.billingclient.api;

public class SkuDetails {
}
