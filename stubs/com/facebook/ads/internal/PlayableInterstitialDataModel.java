// Stand-in for the Audience Network SDK's playable interstitial data model, which is not served here.
package com.facebook.ads.internal;

public class PlayableInterstitialDataModel extends InterstitialDataModel {
  public PlayableInterstitialDataModel(AdDataBundle bundle, AdLoadListener adapter, String clientToken) {
    super(bundle, adapter, clientToken);
  }

  @Override
  public AdViewType getViewType() {
    return AdViewType.INTERSTITIAL_NATIVE_PLAYABLE;
  }
}
