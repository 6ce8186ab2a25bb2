// Stand-in for the Audience Network SDK's ad controller listener, which is not served here.
package com.facebook.ads.internal;

import com.facebook.ads.internal.adapters.AdAdapter;


public interface AdControllerListener {
  void onAdLoaded(AdAdapter adapter);

  void onError(AdError2 error);

  void onAdClicked();

  void onAdImpression();

  void onVideoComplete();

  void onVideoClosed();

  void onRewardServerSuccess();

  void onRewardServerFailed();

  void onActivityDestroyed();
}
