// Stand-in for Play Billing's ConsumeParams (com.android.billingclient.api.ConsumeParams).
package d.a.a.a;

public class h {
    /** The purchase token. */
    public String a;
}
