// Stand-in for Play Billing's BillingBroadcastManager, which holds the purchases-updated receiver.
package d.a.a.a;

import android.content.Context;

public class c0 {
    public final Context a;
    public final b0 b;

    public c0(Context context, m listener) {
        a = context;
        b = new b0(this, listener);
    }

    /** destroy: unregisters the receiver. */
    public void a() {
        if (b.c) {
            a.unregisterReceiver(b);
            b.c = false;
        }
    }
}
