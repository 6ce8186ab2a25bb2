// Stand-in for Firebase remote config's SuccessContinuation that turns a finished fetch into a Task<Void>.
package d.b.d.w;

import d.b.b.c.k.h;
import d.b.b.c.k.i;
import d.b.d.w.q.k;

public class a {
    public static final h<k, Void> a_4 = fetched -> new i<>(null, null);
}
