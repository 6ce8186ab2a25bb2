// Stand-in for Firebase remote config's activate Continuation: the fetched configs become the activated ones.
package d.b.d.w;

import d.b.b.c.k.i;
import d.b.d.w.q.k;

import java.util.List;

public class d_2 implements d.b.b.c.k.a<List<i<?>>, i<Boolean>> {
    private final j config;
    private final i<k> fetched;

    public d_2(j config, i<k> fetched, i<k> activated) {
        this.config = config;
        this.fetched = fetched;
    }

    @Override
    public i<Boolean> a(i<List<i<?>>> completed) {
        if (!fetched.n() || fetched.result == null) {
            return new i<>(false, null);
        }
        // There is no freshness check here, so activating the same fetch again gives true;
        // Firebase gives false.
        config.e.container = fetched.result;
        return new i<>(true, null);
    }
}
