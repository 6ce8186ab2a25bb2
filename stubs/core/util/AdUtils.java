// Stand-in for the Audience Network SDK's activity and JSON helpers, which is not served here.
package core.util;

import android.app.Activity;
import java.util.Map;
import org.json.JSONObject;




public class AdUtils {
  public static void setOrientation(Activity activity, int orientation) {
    activity.setRequestedOrientation(orientation);
  }

  public static String toJson(Map<String, String> data) {
    return new JSONObject(data).toString();
  }
}
