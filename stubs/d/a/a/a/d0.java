// Stand-in for Play Billing's queryProductDetails Callable: the store has a one-time product for every id asked for.
package d.a.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class d0 implements Callable<Void> {
    private final d_2 client;
    private final n params;
    private final k listener;

    public d0(d_2 client, n params, k listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        List<j> details = new ArrayList<>();
        for (n.b_2 product : params.a) {
            details.add(new j(product.a, product.b, client.e.getPackageName()));
        }
        listener.a(y.h, details);
        return null;
    }
}
