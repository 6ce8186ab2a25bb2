// Stand-in for the Audience Network SDK's obfuscated u (interstitial load listener), which is not served here.
package com.facebook.ads.internal;

import com.facebook.ads.AdError;


public interface u extends be.a {
  void a(boolean forcedRefresh);

  void a(AdError error);
}
