// Stand-in for Google Mobile Ads' Runnable that initialises the settings manager p2 off the calling thread.
package d.b.b.c.a.z.a;

import android.content.Context;

import d.b.b.c.a.y.c_2;

public class m2 implements Runnable {
    private final p2 settings;
    private final Context context;

    public m2(p2 settings, Context context, c_2 listener) {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void run() {
        settings.d(context);
    }
}
