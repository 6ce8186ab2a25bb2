// Stand-in for Firebase remote config's ConfigFetchHandler (com.google.firebase.remoteconfig.internal.ConfigFetchHandler).
package d.b.d.w.q;

import java.util.concurrent.Executor;

public class l {
    /** The fetched configs. */
    public final f e;
    public final Executor c;

    public l(f fetched, Executor executor) {
        e = fetched;
        c = executor;
    }
}
