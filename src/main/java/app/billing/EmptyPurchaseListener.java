package app.billing;

/**
 * Shared stateless instance for calls that need a callback but not its outcome.
 */
public final class EmptyPurchaseListener implements d.a.a.a.i {
    public static final EmptyPurchaseListener INSTANCE = new EmptyPurchaseListener();

    @Override
    public final void a(d.a.a.a.g_2 billingResult,String purchaseData){
        // the result is ignored; only the client is read
        d.a.a.a.c_2 billingClient=BillingManager.billingClient;
    }
}
