// Stand-in for the Audience Network SDK's ad helpers, which is not served here.
package common.runtime;

import android.content.Context;
import com.facebook.ads.internal.bb;
import com.facebook.ads.internal.bk$b;
import com.facebook.ads.internal.hh;
import com.facebook.ads.internal.ib;
import com.facebook.ads.internal.y;
import java.util.ArrayList;
import java.util.Collection;
import org.json.JSONArray;
import org.json.JSONObject;





public class AdHelpers {
  public static String getJsonString(JSONObject json, String key) {
    return json.optString(key);
  }

  public static ib getLoadError(Context context, Integer adType) {
    return null;
  }

  public static boolean isAdInvalidated(Context context, y markup, hh container) {
    return false;
  }

  /**
   * Reports success at once, unlike the SDK, whose precache first downloads the ad's assets.
   */
  public static void precacheAd(Context context, bb request, boolean images, bk$b listener) {
    listener.a();
  }

  public static Collection<String> toStringCollection(JSONArray array) {
    Collection<String> strings = new ArrayList<>();
    for (int i = 0; array != null && i < array.length(); i++) {
      strings.add(array.optString(i));
    }
    return strings;
  }
}
