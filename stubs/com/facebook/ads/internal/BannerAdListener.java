// Stand-in for the Audience Network SDK's banner adapter listener, which is not served here.
package com.facebook.ads.internal;

public interface BannerAdListener {
  void onAdImpression(FullscreenNativeAdAdapter adapter);

  void onAdClicked(FullscreenNativeAdAdapter adapter);
}
