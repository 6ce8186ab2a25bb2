// Stand-in for Firebase remote config's setConfigSettingsAsync Callable; the default settings change nothing here.
package d.b.d.w;

import java.util.concurrent.Callable;

public class b_2 implements Callable<Void> {
    public b_2(j config, o settings) {
    }

    @Override
    public Void call() {
        return null;
    }
}
