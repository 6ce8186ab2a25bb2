/*
 * Both callbacks first drop events from adapters that are no longer the controller's
 * pendingAdapter, then cancel the shared timeout runnable so it cannot fire once the outcome is
 * known.
 */
package com.facebook.ads.internal;

import com.facebook.ads.AdError;
import com.facebook.ads.internal.adapters.InterstitialAdapterListener;
import com.facebook.ads.internal.protocol.AdErrorType;

/**
 * Forwards an interstitial adapter's load and errors to the controller, ignoring adapters that are
 * no longer pending.
 */
public class InterstitialAdListener implements InterstitialAdapterListener {
  public final Runnable timeoutRunnable;
  public final InterstitialAdController controller;

  public InterstitialAdListener(InterstitialAdController controller, Runnable timeoutRunnable) {
    this.controller = controller;
    this.timeoutRunnable = timeoutRunnable;
  }

  public void onAdLoaded(AdLoadListener adLoadListener) {
    if (adLoadListener != controller.pendingAdapter) {
      return;
    }
    BaseAdController.handler.removeCallbacks(timeoutRunnable);
    // Promoting the pending adapter to adapter is what lets showAd use it afterwards.
    controller.adapter = adLoadListener;
    controller.adListener.onAdLoaded(adLoadListener);
  }

  public void onAdError(AdLoadListener adLoadListener, AdError error) {
    if (adLoadListener != controller.pendingAdapter) {
      return;
    }

    BaseAdController.handler.removeCallbacks(timeoutRunnable);
    if (adLoadListener != null) {
      // The failed adapter is destroyed. Another one is loaded only when
      // adnw_do_not_reload_interstitial_adapter is false. In both cases the publisher gets the
      // error, with its code mapped to an AdErrorType and UNKNOWN_ERROR as the fallback.
      adLoadListener.onDestroy();
    }
    if (!AdSettingsHelper.getInstance(controller.context).getBoolean(
        "adnw_do_not_reload_interstitial_adapter", true)) {
      controller.reloadAdapter();
    }
    controller.adListener.onError(new AdError2(AdErrorType.adErrorTypeFromCode(error.getErrorCode(), AdErrorType.UNKNOWN_ERROR), error.getErrorMessage()));
  }
}
