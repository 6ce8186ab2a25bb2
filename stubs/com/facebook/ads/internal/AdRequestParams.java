// Stand-in for the Audience Network SDK's ad request parameters, which is not served here.
package com.facebook.ads.internal;

import com.facebook.ads.CacheFlag;
import java.util.EnumSet;



public class AdRequestParams {
  public String adSource;
  public boolean cacheEnabled;
  public EnumSet<CacheFlag> cacheFlags = EnumSet.noneOf(CacheFlag.class);
  public CacheMode cacheMode;
  public String requestId;
  public int requestIndex;
}
