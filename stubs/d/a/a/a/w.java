// Stand-in for Play Billing's BillingServiceConnection. The Play Store service here is this stand-in itself, so on
// connecting the client is ready and supports every feature the game asks about.
package d.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class w implements ServiceConnection {
    public final Object a = new Object();
    /** Disconnected by the game. */
    public boolean b;
    public e_2 c;
    private final d_2 client;

    public w(d_2 client, e_2 listener) {
        this.client = client;
        c = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.f = this;
        client.h = client.j = client.l = client.m = client.n = client.o = true;
        client.a = 2;
        synchronized (a) {
            if (!b && c != null) {
                c.a(y.h);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.f = null;
        client.a = 0;
    }
}
