// Stand-in for Play Billing's BillingFlowParams, its ProductDetailsParams (and Builder) and SubscriptionUpdateParams,
// whose build code MarketActivity.purchaseProduct has inlined.
package d.a.a.a;

import com.android.billingclient.api.SkuDetails;

import d.b.b.c.h.g.s;

import java.util.ArrayList;

public class f_2 {
    /** Whether the first product has a package name. */
    public boolean a;
    /** The account id. */
    public String b;
    /** The profile id. */
    public String c;
    public b_2 d;
    public s<a> e;
    public ArrayList<SkuDetails> f;
    /** Whether the offer is personalised. */
    public boolean g;

    /** ProductDetailsParams */
    public static class a {
        public final j a;
        /** The offer token. */
        public final String b;

        public a(a_2 builder) {
            a = builder.a;
            b = builder.b;
        }

        public static class a_2 {
            public j a;
            public String b;
        }
    }

    /** SubscriptionUpdateParams */
    public static class b_2 {
        /** The old purchase token. */
        public String a;
        /** The proration mode. */
        public int b;
    }
}
