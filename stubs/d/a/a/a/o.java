// Stand-in for Play Billing's buy-intent Callable with extra params: the store's buy intent for the product.
package d.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class o implements Callable<Bundle> {
    private final d_2 client;
    private final String sku;

    /**
     * The requestType, skuType, params and extras are ignored.
     */
    public o(d_2 client, int requestType, String sku, String skuType, f_2 params, Bundle extras) {
        this.client = client;
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        return client.buyIntent(sku);
    }
}
