// Stand-in for the Audience Network SDK's rewarded video adapter listener, which is not served here.
package com.facebook.ads.internal;

import com.facebook.ads.AdError;


public interface RewardedVideoAdListener {
  void onAdLoaded(RewardedAdAdapter adapter);

  void onAdClicked(RewardedAdAdapter adapter);

  void onAdImpression(RewardedAdAdapter adapter);

  void onVideoComplete(RewardedAdAdapter adapter);

  void onVideoClosed(RewardedAdAdapter adapter);

  void onRewardServerSuccess(RewardedAdAdapter adapter);

  void onActivityDestroyed();

  void onAdError(RewardedAdAdapter adapter, AdError error);

  void onRewardServerFailed();
}
