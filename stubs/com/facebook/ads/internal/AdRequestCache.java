// Stand-in for the Audience Network SDK's ad request times, which is not served here.
package com.facebook.ads.internal;

import java.util.HashMap;
import java.util.Map;


public class AdRequestCache {
  public static final Map<String, Long> lastRequestTimes = new HashMap<>();

  public static String getCacheKey(AdRequestParams params) {
    return params.requestId;
  }
}
