// Stand-in for FirebaseApp (com.google.firebase.FirebaseApp): the default app of the running application, as the real
// one's init provider makes it, with the remote config component.
package d.b.d;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

import d.b.d.w.p;

public class h {
    private static h instance;

    private final Context context;
    /** The components. */
    public final Components d_4;

    private h(Context context) {
        this.context = context;
        d_4 = new Components(new p(context));
    }

    /** getInstance */
    public static synchronized h b() {
        Application application = ActivityThread.currentApplication();
        if (application == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        if (instance == null || instance.context != application) {
            instance = new h(application);
        }
        return instance;
    }

    /** checkNotDeleted: the app is never deleted here. */
    public void a() {
    }

    public static class Components {
        private final p remoteConfig;

        Components(p remoteConfig) {
            this.remoteConfig = remoteConfig;
        }

        /** get: the remote config component is the only one asked for. */
        public <T> T a(Class<T> type) {
            // Any other type throws ClassCastException here; Firebase gives null for an
            // unregistered component.
            return type.cast(remoteConfig);
        }
    }
}
