// Stand-in for Firebase remote config's ConfigContainer (com.google.firebase.remoteconfig.internal.ConfigContainer).
package d.b.d.w.q;

import java.util.HashMap;
import java.util.Map;

public class k {
    public final Map<String, String> configs = new HashMap<>();
}
