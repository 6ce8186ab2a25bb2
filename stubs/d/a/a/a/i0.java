// Stand-in for Play Billing's acknowledgePurchase Callable.
package d.a.a.a;

import java.util.concurrent.Callable;

public class i0 implements Callable<Void> {
    private final a params;
    private final b_2 listener;

    public i0(d_2 client, a params, b_2 listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.a(d_2.owns(params.a) ? y.h : y.itemNotOwned);
        return null;
    }
}
