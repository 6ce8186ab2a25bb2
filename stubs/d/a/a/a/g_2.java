// Stand-in for Play Billing's BillingResult (com.android.billingclient.api.BillingResult).
package d.a.a.a;

public class g_2 {
    /** The response code. */
    public int a_4;
    /** The debug message. */
    public String b = "";
}
