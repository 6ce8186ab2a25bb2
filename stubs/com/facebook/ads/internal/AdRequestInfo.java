// Stand-in for the Audience Network SDK's ad request info, which is not served here.
package com.facebook.ads.internal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class AdRequestInfo {
  public final Map<TrackingEvent, List<String>> trackingUrls = new HashMap<>();
}
