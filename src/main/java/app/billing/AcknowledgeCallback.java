/*
 * Once an acknowledge request finishes, consumes the same purchase token through the shared static
 * billing client, reporting to the stored callback.
 */
package app.billing;

public class AcknowledgeCallback implements d.a.a.a.b_2 {
    public final d.a.a.a.h token;
    public final d.a.a.a.i callback;

    public AcknowledgeCallback(BillingManager billingManager, d.a.a.a.h token, d.a.a.a.i callback) {
        this.token = token;
        this.callback = callback;
    }

    /**
     * The acknowledge result is ignored, so consuming happens even after a failed acknowledge.
     */
    public void a(d.a.a.a.g_2 billingResult) {
        BillingManager.billingClient.a(token, callback);
    }
}
