// Stand-in for the Audience Network SDK's ad container, which is not served here.
package com.facebook.ads.internal;

import java.util.Map;


public interface AdContainer {
  void report(String trackingId, Map<String, String> params);
}
