// Stand-in for the Audience Network SDK's InterstitialAdapterListener, which is not served here.
package com.facebook.ads.internal.adapters;

import com.facebook.ads.AdError;
import com.facebook.ads.internal.AdLoadListener;


public interface InterstitialAdapterListener {
  void onAdLoaded(AdLoadListener adapter);

  void onAdError(AdLoadListener adapter, AdError error);
}
