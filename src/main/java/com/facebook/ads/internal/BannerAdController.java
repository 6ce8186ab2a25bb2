/*
 * Loads and shows an ad through a FullscreenNativeAdAdapter on top of the BaseAdController load
 * cycle. startLoad validates first and only then hands off to the base class. loadAd configures
 * the adapter, arms a timeout on the shared handler, and then either reports a no-fill and moves
 * to the next adapter through reloadAdapter, or sends the adapter through the same listener path
 * an adapter callback would use. The local listener accepts only the controller's pendingAdapter
 * and cancels the timeout. Request, impression and click tracking URLs carry parameters built by
 * the two static helpers, and request ones include a delay measured from the start of loadAd.
 */
package com.facebook.ads.internal;

import android.content.Context;

import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.loader.NoOpCallback;

import common.util.AdUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BannerAdController extends BaseAdController {
  public BannerAdController(Context context, AdRequestParams adRequestParams) {
    super(context, adRequestParams);
  }

  @Override
  public void startLoad(String uniqueId) {
    AdError2 error = AdUtils.validate(context, 0, 1);
    // A non-null validation result is reported through onError, and the base load is then never
    // started.
    if (error != null) {
      onError(error);
      return;
    }
    super.startLoad(uniqueId);
  }

  @Override
  public AdError2 validateAdSettings() {
    // A null cacheMode is treated like NONE, so only an active cache mode requires cleartext
    // traffic; returning null means the settings are accepted.
    if (params.cacheMode != null
        && params.cacheMode != CacheMode.NONE
        && !isClearTextAllowed()) {
      return new AdError2(AdErrorType.CLEAR_TEXT_SUPPORT_NOT_ALLOWED, "");
    }

    return null;
  }

  @Override
  public void showAd() {
    // Nothing is rendered here: a ready adapter gets onAdLoaded delivered again, otherwise
    // IllegalStateException is thrown; the cast requires the stored adapter to be a
    // FullscreenNativeAdAdapter.
    FullscreenNativeAdAdapter fullscreenNativeAdAdapter = (FullscreenNativeAdAdapter) adapter;
    if (fullscreenNativeAdAdapter.isReadyToShow()) {
      adListener.onAdLoaded(fullscreenNativeAdAdapter);
    } else {
      throw new IllegalStateException("ad is not ready or already displayed");
    }
  }

  @Override
  public void loadAd(AdAdapter adAdapter, AdData adData, AdRequestInfo adRequestInfo, Map<String, Object> map) {
    final FullscreenNativeAdAdapter fullscreenNativeAdAdapter = (FullscreenNativeAdAdapter) adAdapter;
    // startTime anchors every delay value sent for this load, so a response arriving 350 ms later
    // is reported as delay=350.
    final long startTime = System.currentTimeMillis();
    final Runnable timeoutRunnable =
        new Runnable() {
          @Override
          public void run() {
            // On timeout the request URLs get error -1 and msg timeout, and then the next adapter
            // is tried.
            Map<String, String> extraData = createDelayParams(BannerAdController.this, startTime);
            extraData.put("error", "-1");
            extraData.put("msg", "timeout");
            BannerAdController.fireTrackingUrls(BannerAdController.this,
                adRequestInfo.trackingUrls.get(TrackingEvent.REQUEST),
                extraData);

            BannerAdController.this.reloadAdapter();
          }
        };
    // Success or a pending no-fill removes this runnable; otherwise it fires after the
    // definition's timeout in milliseconds.
    BaseAdController.handler.postDelayed(timeoutRunnable, adData.definition.timeout);

    final AdRequestInfo finalAdRequestInfo = adRequestInfo;
    class FullscreenAdLoadListener implements BannerAdListener {
      /**
       * These per-load flags stop repeated adapter callbacks from firing the same tracking group
       * twice.
       */
      public boolean loaded = false;
      public boolean impressionLogged = false;
      public boolean clickLogged = false;

      public void onAdLoaded(FullscreenNativeAdAdapter ad) {
        // A load from an adapter that is no longer pending, for example after the timeout moved
        // on, is ignored so it cannot replace the current ad.
        if (ad != BannerAdController.this.pendingAdapter) {
          return;
        }
        handler.removeCallbacks(timeoutRunnable);
        BannerAdController.this.adapter = ad;
        BannerAdController.this.adListener.onAdLoaded(ad);

        // The publisher is told on every accepted load, but request tracking fires only the first
        // time.
        if (!loaded) {
          loaded = true;
          Map<String, String> extraData = createDelayParams(BannerAdController.this, startTime);
          fireTrackingUrls(BannerAdController.this,
              finalAdRequestInfo.trackingUrls.get(TrackingEvent.REQUEST),
              extraData);
        }
      }

      @Override
      public void onAdImpression(FullscreenNativeAdAdapter ad) {
        if (!impressionLogged) {
          impressionLogged = true;
          fireTrackingUrls(BannerAdController.this,
              finalAdRequestInfo.trackingUrls.get(TrackingEvent.IMPRESSION),
              null);
        }
      }

      @Override
      public void onAdClicked(FullscreenNativeAdAdapter ad) {
        // Click tracking is deduplicated, while the publisher's onAdClicked still runs on every
        // click when a listener is set.
        if (!clickLogged) {
          clickLogged = true;
          fireTrackingUrls(BannerAdController.this,
              finalAdRequestInfo.trackingUrls.get(TrackingEvent.CLICK),
              null);
        }
        if (adListener != null) {
          adListener.onAdClicked();
        }
      }
    }
    FullscreenAdLoadListener bannerAdListener = new FullscreenAdLoadListener();

    // The adapter must be configured before loadFromJson; pollingInterval falls back to 200 when
    // the map holds no definition.
    fullscreenNativeAdAdapter.context = context;
    fullscreenNativeAdAdapter.listener = bannerAdListener;
    fullscreenNativeAdAdapter.adContainer = adContainer;
    fullscreenNativeAdAdapter.callback = new NoOpCallback();
    JSONObject data = (JSONObject) map.get("data");
    AdDefinition definition = (AdDefinition) map.get("definition");
    fullscreenNativeAdAdapter.pollingInterval = definition != null ? definition.pollingInterval : 200;
    fullscreenNativeAdAdapter.loadFromJson(data, AdUtils.readString(data, "ct"));

    if (AdUtils.isNoFill(context, fullscreenNativeAdAdapter, adContainer)) {
      // Report the no-fill for this request and move on to the next adapter.
      if (fullscreenNativeAdAdapter == pendingAdapter) {
        // Marking loaded keeps a later onAdLoaded from firing request tracking again; the request
        // is reported with code 1001 and msg No Fill.
        handler.removeCallbacks(timeoutRunnable);
        if (!bannerAdListener.loaded) {
          bannerAdListener.loaded = true;
          Map<String, String> extraData = createDelayParams(this, startTime);
          extraData.put("error", String.valueOf(1001));
          extraData.put("msg", "No Fill");
          fireTrackingUrls(this,
              finalAdRequestInfo.trackingUrls.get(TrackingEvent.REQUEST),
              extraData);
        }
        reloadAdapter();
      }
    } else {
      // A filled ad takes the listener path, so the pending check and timeout cancellation apply
      // to it too.
      bannerAdListener.onAdLoaded(fullscreenNativeAdAdapter);
    }
  }

  /**
   * Null or empty lists do nothing; each URL gets its own UrlLoadTask sharing the same params map,
   * which may be null.
   */
  public static void fireTrackingUrls(
      BannerAdController controller, List<String> urls, final Map<String, String> params) {
    if (urls != null && !urls.isEmpty()) {
      for (String url : urls) {
        new UrlLoadTask(controller.context, params, null).execute(url);
      }
    }
  }

  /**
   * A new mutable map is returned on every call, so callers can add error and msg keys without
   * affecting other requests.
   */
  public static Map<String, String> createDelayParams(BannerAdController controller, long startTime) {
    final Map<String, String> params = new HashMap<>();
    params.put(
        "delay",
        String.valueOf(System.currentTimeMillis() - startTime));
    return params;
  }
}
