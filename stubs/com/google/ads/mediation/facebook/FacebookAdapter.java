// Stand-in for the Google Mobile Ads Facebook mediation adapter, which is not served here.
package com.google.ads.mediation.facebook;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;


public class FacebookAdapter {
  /** The adapter's native ad listener. */
  public interface i extends NativeAdListener {
    void onAdLoaded(NativeAdBase ad);

    void onAdClicked(NativeAdBase ad);

    void onError(NativeAdBase ad, AdError error);
  }
}
