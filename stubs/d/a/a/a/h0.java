// Stand-in for Play Billing's queryPurchaseHistory timeout Runnable.
package d.a.a.a;

public class h0 implements Runnable {
    private final l listener;

    public h0(l listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(y.j, null);
    }
}
