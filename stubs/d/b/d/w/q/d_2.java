// Stand-in for Firebase remote config's fetch Continuation. There is no config server here: the fetch completes and
// finds no values, so the fetched configs are empty; with no network it fails.
package d.b.d.w.q;

import android.app.ActivityThread;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import d.b.b.c.k.a;
import d.b.b.c.k.i;

import java.io.IOException;

public class d_2 implements a<k, i<k>> {
    private final l handler;

    public d_2(l handler, long minimumFetchIntervalSeconds) {
        this.handler = handler;
    }

    @Override
    public i<k> a(i<k> cached) {
        NetworkInfo network = ((ConnectivityManager) ActivityThread.currentApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return new i<>(null, new IOException("The config server cannot be reached"));
        }
        handler.e.container = new k();
        return handler.e.b();
    }
}
