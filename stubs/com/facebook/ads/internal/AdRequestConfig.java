// Stand-in for the Audience Network SDK's ad request config, which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import com.facebook.ads.internal.protocol.AdPlacementType;
import java.util.HashMap;
import java.util.Map;




public class AdRequestConfig {
  public Context context;
  public Map<String, String> params = new HashMap<>();
  public BidInfo requestInfo;
  public Size adSize;
  public AdCallback format;
  public AdPlacementType placementType = AdPlacementType.UNKNOWN;
  public String placementId;
  public String demoAdId;
  public String extraHints;
  public String stackTrace;
  public int coppaFlag;
  public int numAdsRequested;
  public boolean testMode;

  /** Ad size in dp. */
  public static class Size {
    public int width;
    public int height;
  }
}
