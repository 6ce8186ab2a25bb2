// Stand-in for the Audience Network SDK's ad view type, which is not served here.
package com.facebook.ads.internal;

public enum AdViewType {
  INTERSTITIAL_NATIVE_CAROUSEL,
  INTERSTITIAL_NATIVE_IMAGE,
  INTERSTITIAL_NATIVE_PLAYABLE,
  INTERSTITIAL_NATIVE_VIDEO,
  REWARDED_PLAYABLE,
  REWARDED_VIDEO,
  REWARDED_VIDEO_CHOOSE_YOUR_OWN_AD
}
