// Stand-in for the Audience Network SDK's native media listener, which is not served here.
package com.facebook.ads.internal;

import com.facebook.ads.NativeAd;


public interface NativeMediaListener {
  void onAdPlayStart();

  void onAdPlayStop();

  void onAdLoaded(NativeAd ad);
}
