// Stand-in for Google Mobile Ads' initialisation-complete callback of the settings manager p2.
package d.b.b.c.a.z.a;

import d.b.b.c.a.y.c_2;

import java.util.ArrayList;
import java.util.List;

public class o2 {
    private final p2 settings;

    public o2(p2 settings) {
        this.settings = settings;
    }

    /** Marks the initialisation done and tells the waiting listeners. */
    void a() {
        List<c_2> listeners;
        synchronized (settings.a_4) {
            settings.c = false;
            settings.d_4 = true;
            listeners = new ArrayList<>(settings.b);
            settings.b.clear();
        }
        for (c_2 listener : listeners) {
            listener.a(settings.a());
        }
    }
}
