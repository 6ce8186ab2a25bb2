// Stand-in for the Audience Network SDK's carousel interstitial data model, which is not served here.
package com.facebook.ads.internal;

public class CarouselInterstitialDataModel extends InterstitialDataModel {
  public CarouselInterstitialDataModel(AdDataBundle bundle, AdLoadListener adapter, String clientToken) {
    super(bundle, adapter, clientToken);
  }

  @Override
  public AdViewType getViewType() {
    return AdViewType.INTERSTITIAL_NATIVE_CAROUSEL;
  }
}
