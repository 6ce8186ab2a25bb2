// Stand-in for Play Billing's ProductDetails (com.android.billingclient.api.ProductDetails) of a one-time product.
package d.a.a.a;

public class j {
    /** The product id. */
    public final String c;
    /** The product type. */
    public final String d_4;
    /** The details token; the store here gives none. */
    public final String f = "";
    private final String packageName;
    private final a offer;

    public j(String productId, String type, String packageName) {
        c = productId;
        d_4 = type;
        this.packageName = packageName;
        offer = new a("offer:" + productId);
    }

    /** getOneTimePurchaseOfferDetails */
    public a a() {
        return offer;
    }

    /** The package name. */
    public String b() {
        return packageName;
    }

    /** OneTimePurchaseOfferDetails */
    public static class a {
        /** The offer token. */
        public final String a;

        a(String token) {
            a = token;
        }
    }
}
