// Stand-in for Play Billing's QueryProductDetailsParams, its Builder, Product and Product.Builder.
package d.a.a.a;

public class n {
    public final d.b.b.c.h.g.s<b_2> a;

    public n(a builder) {
        a = builder.a;
    }

    public static class a {
        public d.b.b.c.h.g.s<b_2> a;
    }

    public static class b_2 {
        /** The product id. */
        public final String a;
        /** The product type. */
        public final String b;

        public b_2(a builder) {
            a = builder.a;
            b = builder.b;
        }

        public static class a {
            public String a, b;
        }
    }
}
