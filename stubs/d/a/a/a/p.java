// Stand-in for Play Billing's plain buy-intent Callable: the store's buy intent for the product.
package d.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class p implements Callable<Bundle> {
    private final d_2 client;
    private final String sku;

    /**
     * The skuType is ignored.
     */
    public p(d_2 client, String sku, String skuType) {
        this.client = client;
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        return client.buyIntent(sku);
    }
}
