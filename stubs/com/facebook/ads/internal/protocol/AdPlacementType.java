// Stand-in for the Audience Network SDK's AdPlacementType, which is not served here.
package com.facebook.ads.internal.protocol;

public enum AdPlacementType {
  UNKNOWN("unknown"),
  BANNER("banner"),
  INTERSTITIAL("interstitial"),
  REWARDED_VIDEO("rewarded_video");

  public final String value;

  AdPlacementType(String value) {
    this.value = value;
  }
}
