// Stand-in for the Audience Network SDK's touch data encoder, which is not served here.
package shared.utils;

import java.util.Map;
import org.json.JSONObject;



public class Encoder {
  public static String encode(Map<String, String> data) {
    return new JSONObject(data).toString();
  }
}
