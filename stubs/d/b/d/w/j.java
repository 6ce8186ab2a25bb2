// Stand-in for FirebaseRemoteConfig (com.google.firebase.remoteconfig.FirebaseRemoteConfig), whose fetch and activate
// code MapActivity.onCreate has inlined. Values answer from the activated configs (the fetched server values), and
// then from the defaults.
package d.b.d.w;

import android.content.Context;
import android.content.res.XmlResourceParser;

import d.b.b.c.k.i;
import d.b.d.w.q.f;
import d.b.d.w.q.l;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class j {
    public final Executor c = Runnable::run;
    /** The fetched configs. */
    public final f d_4 = new f();
    /** The activated configs. */
    public final f e = new f();
    /** The fetch handler. */
    public final l g = new l(d_4, c);

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();

    public j(Context context) {
        this.context = context;
    }

    /** getLong: the activated value, else the default, else 0. */
    public long a(String key) {
        // An activated value that is not a long gives 0 here; Firebase then tries the default.
        String value = e.container.configs.getOrDefault(key, defaults.get(key));
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException notLong) {
            return 0;
        }
    }

    /** setDefaultsAsync, from an XML resource of entry elements holding a key and a value. */
    public i<Void> b(int resourceId) {
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) {
                            defaults.put(key, value);
                        }
                        key = value = null;
                    }
                    tag = null;
                }
            }
            return new i<>(null, null);
        } catch (XmlPullParserException | IOException e) {
            // Firebase logs parse errors and keeps the entries already read; here the task fails.
            return new i<>(null, e);
        }
    }
}
