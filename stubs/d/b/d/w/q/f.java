// Stand-in for Firebase remote config's ConfigCacheClient (com.google.firebase.remoteconfig.internal.ConfigCacheClient).
package d.b.d.w.q;

import d.b.b.c.k.i;

public class f {
    public k container = new k();

    /** get */
    public i<k> b() {
        return new i<>(container, null);
    }
}
