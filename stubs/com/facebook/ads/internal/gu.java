// Stand-in for the Audience Network SDK's obfuscated gu (signal logger), which is not served here.
package com.facebook.ads.internal;

public interface gu {
  void a(String requestId, String sdk, String placementId, String time, String network,
      String content, String contentType);
}
