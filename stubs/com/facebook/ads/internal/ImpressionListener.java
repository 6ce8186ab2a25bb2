// Stand-in for the Audience Network SDK's impression listener, which is not served here.
package com.facebook.ads.internal;

public interface ImpressionListener {
  void onBeforeImpression();

  void onAfterImpression();
}
