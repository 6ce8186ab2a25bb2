// Stand-in for Play Billing's BillingClient (com.android.billingclient.api.BillingClient).
package d.a.a.a;

public abstract class c_2 {
    /** consumeAsync */
    public abstract void a(h params, i listener);

    /** isReady */
    public abstract boolean b();
}
