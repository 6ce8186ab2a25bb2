// Stand-in for the Audience Network SDK's obfuscated c.r.a (encoding and icon helpers), which is not served here.
package c.r;

import android.graphics.Bitmap;
import com.facebook.ads.internal.lk;
import java.util.Map;
import org.json.JSONObject;





public class a {
  public static String a(Map<String, String> data) {
    return new JSONObject(data).toString();
  }

  public static Bitmap a(lk icon) {
    return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
  }
}
