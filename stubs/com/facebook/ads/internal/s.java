// Stand-in for the Audience Network SDK's obfuscated s (banner web-view adapter), which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.BannerAdapterListener;
import com.facebook.ads.internal.protocol.AdPlacementType;
import java.util.Map;




public class s implements AdAdapter {
  public s$a a;
  public oa b;
  public z c;
  public BannerAdapterListener d;
  public Map<String, Object> e;
  public hh f;
  public String g;
  public Context h;

  @Override
  public AdPlacementType getPlacementType() {
    return AdPlacementType.BANNER;
  }
}
