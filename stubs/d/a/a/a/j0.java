// Stand-in for Play Billing's acknowledgePurchase timeout Runnable.
package d.a.a.a;

public class j0 implements Runnable {
    private final b_2 listener;

    public j0(b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(y.j);
    }
}
