// Stand-in for the Audience Network SDK's interstitial data model, which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.internal.adapters.AdAdapter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;





public abstract class InterstitialDataModel {
  public final AdDataBundle adDataBundle;
  public final AdAdapter adapter;
  public AdOrientation orientation = AdOrientation.UNSPECIFIED;

  public InterstitialDataModel(AdDataBundle bundle, AdLoadListener adapter, String clientToken) {
    this.adDataBundle = bundle;
    this.adapter = adapter;
  }

  /** One ad info per non-empty ad payload. */
  public static AdDataBundle createAdDataBundle(
      Context context, Map<String, Object> data, String requestId, JSONObject payload) {
    AdDataBundle bundle = new AdDataBundle();
    if (payload.length() > 0) {
      bundle.adInfos.add(payload.toString());
    }
    return bundle;
  }

  public abstract AdViewType getViewType();

  public void load(Context context, EnumSet<CacheFlag> cacheFlags) {
    AdLoadListener loaded = (AdLoadListener) adapter;
    loaded.isLoaded = true;
    if (loaded.listener != null) {
      loaded.listener.onAdLoaded(loaded);
    }
  }

  /** The ad infos handed to the full-screen activity. */
  public static class AdDataBundle implements Serializable {
    public final ArrayList<String> adInfos = new ArrayList<>();

    public List<String> getAdInfos() {
      return adInfos;
    }
  }
}
