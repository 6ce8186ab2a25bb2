// Stand-in for Play Billing's AcknowledgePurchaseParams (com.android.billingclient.api.AcknowledgePurchaseParams).
package d.a.a.a;

public class a {
    /** The purchase token. */
    public String a;
}
