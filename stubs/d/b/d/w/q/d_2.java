// Stand-in for Firebase remote config's fetch Continuation. The config server's values, which the game's operator sets,
// are those of remote_config.properties beside this file: the fetch answers them; with no network it fails.
package d.b.d.w.q;

import android.app.ActivityThread;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import d.b.b.c.k.a;
import d.b.b.c.k.i;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class d_2 implements a<k, i<k>> {
    private final l handler;

    /**
     * The interval is ignored, so every call fetches here; Firebase answers from cache within it.
     */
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
        Properties values = new Properties();
        try (InputStream server = d_2.class.getResourceAsStream("remote_config.properties")) {
            values.load(server);
        } catch (IOException e) {
            return new i<>(null, e);
        }
        handler.e.container = new k();
        for (String key : values.stringPropertyNames()) {
            handler.e.container.configs.put(key, values.getProperty(key));
        }
        return handler.e.b();
    }
}
