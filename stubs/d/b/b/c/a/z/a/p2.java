// Stand-in for Google Mobile Ads' settings manager behind MobileAds.initialize (com.google.android.gms.ads.internal.client),
// whose initialize code MapActivity.onCreate has inlined: its locks, listener list, state flags and service link.
package d.b.b.c.a.z.a;

import android.content.Context;
import android.os.RemoteException;

import d.b.b.c.a.y.b_2;
import d.b.b.c.a.y.c_2;
import d.b.b.c.h.a.u50;

import java.util.ArrayList;
import java.util.List;

public class p2 {
    private static final p2 instance = new p2();

    public final Object a_4 = new Object();
    /** The listeners waiting for the initialisation to complete. */
    public final List<c_2> b = new ArrayList<>();
    /** Initialising. */
    public boolean c;
    /** Initialised. */
    public boolean d_4;
    public final Object e = new Object();
    /** The ads service, linked by e(Context). */
    public Service f;
    /** The request configuration. */
    public final Object g = new Object();

    public static p2 b() {
        return instance;
    }

    /** The initialisation status. */
    public b_2 a() {
        return new b_2();
    }

    /** Links the ads service. */
    public void e(Context context) {
        if (f == null) {
            f = new Service();
        }
    }

    /** Initialises: the service has nothing to start here, so it reports completion at once. */
    public void d(Context context) {
        f.callback.a();
    }

    public static class Service {
        o2 callback;

        /** Registers the initialisation-complete callback. */
        public void U2(o2 callback) throws RemoteException {
            this.callback = callback;
        }

        /** Registers the adapter creator. */
        public void s1(u50 adapterCreator) throws RemoteException {
        }
    }
}
