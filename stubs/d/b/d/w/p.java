// Stand-in for Firebase's RemoteConfigComponent (com.google.firebase.remoteconfig.RemoteConfigComponent).
package d.b.d.w;

import android.content.Context;

public class p {
    private final j config;

    public p(Context context) {
        config = new j(context);
    }

    /** getDefault */
    public j c() {
        return config;
    }
}
