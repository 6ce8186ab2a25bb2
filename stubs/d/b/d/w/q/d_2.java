// Stand-in for Firebase remote config's fetch Continuation. There is no config server here: the fetch completes and
// finds no values, so the fetched configs are empty.
package d.b.d.w.q;

import d.b.b.c.k.a;
import d.b.b.c.k.i;

public class d_2 implements a<k, i<k>> {
    private final l handler;

    public d_2(l handler, long minimumFetchIntervalSeconds) {
        this.handler = handler;
    }

    @Override
    public i<k> a(i<k> cached) {
        handler.e.container = new k();
        return handler.e.b();
    }
}
