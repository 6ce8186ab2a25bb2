/*
 * Loads an interstitial by turning the server JSON into a data model picked by which keys it
 * contains, and shows it by launching an activity. loadAd arms a timeout, gives the adapter an
 * InterstitialAdListener holding that same runnable, and builds the model. It then either reports
 * internal error 2006 when the bundle has no ad infos, or registers a local broadcast receiver
 * keyed by the adapter's uniqueId before calling dataModel.load. showAd requires a loaded adapter,
 * works out a requested screen orientation, and passes the adapter's identifiers and the ad data
 * bundle to the activity as intent extras.
 */
package com.facebook.ads.internal;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.InterstitialAdapterListener;
import com.facebook.ads.internal.protocol.AdErrorType;

import java.util.EnumSet;
import java.util.Map;

import org.json.JSONObject;

public class InterstitialAdController extends BaseAdController {
  public InterstitialAdController(Context context, AdRequestParams adRequestParams) {
    super(context, adRequestParams);
  }

  @Override
  public void loadAd(AdAdapter adAdapter, AdData adData, AdRequestInfo adRequestInfo, Map<String, Object> map) {
    // The adapter passed in must be an AdLoadListener, or this cast throws ClassCastException.
    final AdLoadListener adLoadListener = (AdLoadListener) adAdapter;
    // Timeout runnable: when it runs, loading took too long. Depending on the settings it either
    // reports a timeout or proceeds to reload another ad.
    Runnable timeoutRunnable =
        new Runnable() {
          @Override
          public void run() {
            // Destroy current adapter.
            if (adLoadListener != null) {
              adLoadListener.onDestroy();
            }
            // The setting defaults to true, so unless it is turned off a timeout ends with
            // INTERSTITIAL_AD_TIMEOUT rather than another load.
            if (AdSettingsHelper.getInstance(context).getBoolean(
                "adnw_do_not_reload_interstitial_adapter", true)) {
              // Don't reload a new ad after previous timeout.
              InterstitialAdController.this.pendingAdapter = null;
              // Send back to publisher for notification.
              InterstitialAdController.this.adListener.onError(
                  new AdError2(AdErrorType.INTERSTITIAL_AD_TIMEOUT, ""));
            } else {
              // Proceed to load another ad.
              InterstitialAdController.this.reloadAdapter();
            }
          }
        };
    BaseAdController.handler.postDelayed(timeoutRunnable, adData.definition.timeout);

    // The listener keeps this exact runnable so it can cancel the timeout once the adapter reports
    // a load or an error.
    InterstitialAdListener listener = new InterstitialAdListener(this, timeoutRunnable);
    EnumSet<CacheFlag> cacheFlags = params.cacheFlags;
    String requestId = params.requestId;
    String adSource = params.adSource;
    adLoadListener.context = context;
    adLoadListener.listener = listener;
    // Both values are read untyped from the map; requestTime must be a Long or null, or the cast
    // throws.
    adLoadListener.placementId = (String) map.get("placementId");
    adLoadListener.requestTime = (Long) map.get("requestTime");
    adLoadListener.mediationData = adSource;
    JSONObject data = (JSONObject) map.get("data");
    String ct = data.optString("ct");
    // The first matching key wins in the order carousel, playable_data, video_url, so data holding
    // both carousel and video_url becomes a carousel, and data with none of them becomes an image
    // interstitial.
    AdViewType viewType = data.has("carousel") ? AdViewType.INTERSTITIAL_NATIVE_CAROUSEL
        : data.has("playable_data") ? AdViewType.INTERSTITIAL_NATIVE_PLAYABLE
        : data.has("video_url") ? AdViewType.INTERSTITIAL_NATIVE_VIDEO : AdViewType.INTERSTITIAL_NATIVE_IMAGE;
    InterstitialDataModel dataModel;
    // Every branch builds the bundle the same way; only the model class differs.
    switch (viewType) {
      case INTERSTITIAL_NATIVE_CAROUSEL:
        dataModel = new CarouselInterstitialDataModel(
            InterstitialDataModel.createAdDataBundle(context, map, requestId, data), adLoadListener, ct);
        break;
      case INTERSTITIAL_NATIVE_PLAYABLE:
        dataModel = new PlayableInterstitialDataModel(
            InterstitialDataModel.createAdDataBundle(context, map, requestId, data), adLoadListener, ct);
        break;
      case INTERSTITIAL_NATIVE_VIDEO:
        dataModel = new VideoInterstitialDataModel(
            InterstitialDataModel.createAdDataBundle(context, map, requestId, data), adLoadListener, ct);
        break;
      default:
        dataModel = new ImageInterstitialDataModel(
            InterstitialDataModel.createAdDataBundle(context, map, requestId, data), adLoadListener, ct);
        break;
    }
    adLoadListener.dataModel = dataModel;
    AdError error;
    // An empty ad info list is logged under code 1009 and turned into internal error 2006, and in
    // that case no receiver is registered and load is not called.
    if (dataModel.adDataBundle.getAdInfos().isEmpty()) {
      AdErrorLogger.log(context, "api", 1009, new ErrorDetail("Internal Error 2006 without a valid AdInfo."));
      error = AdError.internalError(2006);
    } else {
      error = null;
    }
    if (error != null) {
      // The error goes to the listener on the model's adapter; if that is an
      // InterstitialAdListener, it drops the error unless the adapter is still pending.
      AdLoadListener modelAdapter = (AdLoadListener) dataModel.adapter;
      InterstitialAdapterListener modelListener = modelAdapter.listener;
      if (modelListener != null) {
        ((InterstitialAdListener) modelListener).onAdError(modelAdapter, error);
      }
    } else {
      AdLoadListener modelAdapter = (AdLoadListener) dataModel.adapter;
      // Every action ends with the receiver's uniqueId, so this receiver only hears broadcasts for
      // its own ad; the receiver is kept on the adapter.
      InterstitialBroadcastReceiver receiver = new InterstitialBroadcastReceiver(
          modelAdapter.context, modelAdapter.uniqueId, modelAdapter, modelAdapter.listener);
      modelAdapter.broadcastReceiver = receiver;
      IntentFilter filter = new IntentFilter();
      filter.addAction("com.facebook.ads.interstitial.impression.logged:" + receiver.uniqueId);
      filter.addAction("com.facebook.ads.interstitial.displayed:" + receiver.uniqueId);
      filter.addAction("com.facebook.ads.interstitial.dismissed:" + receiver.uniqueId);
      filter.addAction("com.facebook.ads.interstitial.clicked:" + receiver.uniqueId);
      filter.addAction("com.facebook.ads.interstitial.error:" + receiver.uniqueId);
      filter.addAction("com.facebook.ads.interstitial.activity_destroyed:" + receiver.uniqueId);
      LocalBroadcastManager.getInstance(receiver.context).registerReceiver(receiver, filter);
      // Registration comes first, so the receiver is already in place for any broadcasts that
      // follow the start of loading.
      dataModel.load(context, cacheFlags);
    }
  }

  @Override
  public void showAd() {
    final AdLoadListener adLoadListener = (AdLoadListener) adapter;
    int orientation = 0;
    // Showing before a load completes is reported as SHOW_CALLED_BEFORE_LOAD_ERROR through the
    // listener instead of being thrown; with no listener nothing happens.
    if (!adLoadListener.isLoaded) {
      InterstitialAdapterListener listener = adLoadListener.listener;
      if (listener != null) {
        ((InterstitialAdListener) listener).onAdError(adLoadListener, AdError.SHOW_CALLED_BEFORE_LOAD_ERROR);
      }
    } else {
      Intent intent = new Intent(adLoadListener.context, ActivityClassProvider.getActivityClass());
      int rotation = ((WindowManager) adLoadListener.context.getSystemService(Context.WINDOW_SERVICE))
          .getDefaultDisplay().getRotation();
      // Screen orientation values: -1 unspecified, 0 landscape, 8 reverse landscape,
      // 1 portrait, 9 reverse portrait.
      AdOrientation adOrientation = adLoadListener.dataModel.orientation;
      // Landscape ads get 8 for rotation 2 or 3 (180 or 270 degrees) and keep 0 otherwise. Any
      // other non-unspecified orientation is treated as portrait: rotation 2 gives 9, and
      // rotations 0, 1 and 3 give 1.
      if (adOrientation == AdOrientation.UNSPECIFIED) {
        orientation = -1;
      } else if (adOrientation == AdOrientation.LANDSCAPE) {
        if (rotation == 2 || rotation == 3) {
          orientation = 8;
        }
      } else {
        orientation = rotation != 2 ? 1 : 9;
      }
      // These extras let the launched activity find the ad by uniqueId and rebuild its view from
      // the view type and data bundle.
      intent.putExtra("predefinedOrientationKey", orientation);
      intent.putExtra("uniqueId", adLoadListener.uniqueId);
      intent.putExtra("placementId", adLoadListener.placementId);
      intent.putExtra("requestTime", adLoadListener.requestTime);
      intent.putExtra("viewType", adLoadListener.dataModel.getViewType());
      intent.putExtra("useCache", adLoadListener.useCache);
      intent.putExtra("mediationData", adLoadListener.mediationData);
      intent.putExtra("ad_data_bundle", adLoadListener.dataModel.adDataBundle);
      // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is not an Activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      try {
        adLoadListener.context.startActivity(intent);
      } catch (ActivityNotFoundException e) {
        AdErrorLogger.log(adLoadListener.context, "an_activity", 2206, new ErrorDetail(e));
        Log.e("FBAudienceNetwork",
            "Can't start AudienceNetworkActivity. Make sure that it's in your AndroidManifest.xml file.", e);
      }
    }
  }
}
