// Stand-in for the Audience Network SDK's video interstitial data model, which is not served here.
package com.facebook.ads.internal;

public class VideoInterstitialDataModel extends InterstitialDataModel {
  public VideoInterstitialDataModel(AdDataBundle bundle, AdLoadListener adapter, String clientToken) {
    super(bundle, adapter, clientToken);
  }

  @Override
  public AdViewType getViewType() {
    return AdViewType.INTERSTITIAL_NATIVE_VIDEO;
  }
}
