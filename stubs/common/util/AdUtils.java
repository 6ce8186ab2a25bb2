// Stand-in for the Audience Network SDK's ad utilities, which is not served here.
package common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import com.facebook.ads.AdSettings$IntegrationErrorMode;
import com.facebook.ads.internal.AdError2;
import com.facebook.ads.internal.AdIconType;
import com.facebook.ads.internal.FullscreenNativeAdAdapter;
import com.facebook.ads.internal.PlayableData;
import com.facebook.ads.internal.RewardedVideoAdapter;
import org.json.JSONObject;




public class AdUtils {
  public static AdError2 validate(Context context, int adType, int minApi) {
    return null;
  }

  public static String readString(JSONObject json, String key) {
    return json.optString(key);
  }

  /** An adapter whose payload is empty has no ad to show. */
  public static boolean isNoFill(Context context, FullscreenNativeAdAdapter adapter, Object container) {
    return adapter.data == null || adapter.data.length() == 0;
  }

  public static void preloadPlayable(Context context, PlayableData data, boolean cacheEnabled,
      RewardedVideoAdapter.PlayableListener listener) {
    listener.onPreloaded(data != null && data.url != null && !data.url.isEmpty());
  }

  public static AdSettings$IntegrationErrorMode getIntegrationErrorMode(Context context) {
    return AdSettings$IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE;
  }

  /**
   * A blank one-pixel bitmap whatever the icon, unlike the SDK, which gives the icon's image.
   */
  public static Bitmap getIconBitmap(AdIconType icon) {
    return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
  }

  public static void logDebug(Context context, String message) {
    Log.d("FBAudienceNetwork", message);
  }
}
