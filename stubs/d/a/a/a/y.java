// Stand-in for Play Billing's BillingResult constants (com.android.billingclient.api, R8-merged).
package d.a.a.a;

public class y {
    public static final g_2 b = result(-2, "Client does not support acknowledging purchases.");
    public static final g_2 c = result(3, "Billing service unavailable on device.");
    public static final g_2 d = result(5, "Client is already in the process of connecting to billing service.");
    public static final g_2 e = result(-2, "Client does not support extra params.");
    public static final g_2 f = result(5, "Invalid purchase token.");
    public static final g_2 h = result(0, "");
    public static final g_2 i = result(-1, "Service connection is disconnected.");
    public static final g_2 j = result(-3, "Timeout communicating with service.");
    public static final g_2 k = result(-2, "Client does not support subscriptions.");
    public static final g_2 m = result(-2, "Client does not support multi-item purchases.");
    public static final g_2 n = result(-2, "Client does not support offer_id_token.");
    public static final g_2 o = result(-2, "Client does not support ProductDetails.");
    static final g_2 itemNotOwned = result(8, "Item not owned.");

    private static g_2 result(int code, String message) {
        g_2 result = new g_2();
        result.a_4 = code;
        result.b = message;
        return result;
    }
}
