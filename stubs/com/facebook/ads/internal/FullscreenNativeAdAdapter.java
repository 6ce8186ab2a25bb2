// Stand-in for the Audience Network SDK's native banner adapter, which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.protocol.AdPlacementType;
import com.facebook.ads.loader.NoOpCallback;
import org.json.JSONObject;




public class FullscreenNativeAdAdapter implements AdAdapter {
  public Context context;
  public BannerAdListener listener;
  public Object adContainer;
  public NoOpCallback callback;
  public int pollingInterval;
  public JSONObject data;
  public String clientToken;

  public void loadFromJson(JSONObject data, String clientToken) {
    this.data = data;
    this.clientToken = clientToken;
  }

  public boolean isReadyToShow() {
    return data != null;
  }

  @Override
  public AdPlacementType getPlacementType() {
    return AdPlacementType.BANNER;
  }
}
