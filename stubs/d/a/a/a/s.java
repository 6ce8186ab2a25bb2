// Stand-in for Play Billing's queryPurchaseHistory Callable: the store's purchase history, empty unless a test set it.
package d.a.a.a;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class s implements Callable<Void> {
    private final l listener;

    /**
     * The productType is ignored, so the whole history is answered.
     */
    public s(d_2 client, String productType, l listener) {
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.a(y.h, new ArrayList<>(d_2.history));
        return null;
    }
}
