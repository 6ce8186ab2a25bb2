// Stand-in for Play Billing's queryProductDetails timeout Runnable.
package d.a.a.a;

import java.util.ArrayList;

public class e0 implements Runnable {
    private final k listener;

    public e0(k listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(y.j, new ArrayList<>());
    }
}
