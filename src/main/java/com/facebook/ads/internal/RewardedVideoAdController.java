/*
 * Loads a rewarded ad into a RewardedVideoAdapter and shows it. loadAd installs a listener that
 * forwards each adapter event to adListener; on load it stores the adapter, and on error it
 * reports INTERNAL_ERROR, destroys the adapter and reloads. It builds either a choose-your-own-ad
 * model with several choosable ads or a single RewardedVideoData, and derives the view type from
 * that. It then registers a broadcast receiver and starts caching video media, preloading a
 * playable, or caching media for every choosable ad. Callbacks are forwarded without a
 * pending-adapter check, and this method posts no timeout.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.ads.AdError;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.protocol.AdErrorType;

import common.util.AdUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardedVideoAdController extends BaseAdController {
  public RewardedVideoAdController(Context context, AdRequestParams adRequestParams) {
    super(context, adRequestParams);
  }

  @Override
  public void loadAd(AdAdapter adAdapter, AdData adData, AdRequestInfo adRequestInfo, Map<String, Object> map) {
    RewardedVideoAdapter adapter = (RewardedVideoAdapter) adAdapter;
    // Apart from onAdLoaded and onAdError, each callback just relays the event to the publisher's
    // listener.
    RewardedVideoAdListener adapterListener = new RewardedVideoAdListener() {
      @Override
      public void onAdLoaded(RewardedAdAdapter adapter) {
        RewardedVideoAdController.this.adapter = adapter;
        RewardedVideoAdController.this.adListener.onAdLoaded(adapter);
      }

      @Override
      public void onAdClicked(RewardedAdAdapter adapter) {
        RewardedVideoAdController.this.adListener.onAdClicked();
      }

      @Override
      public void onAdImpression(RewardedAdAdapter adapter) {
        RewardedVideoAdController.this.adListener.onAdImpression();
      }

      @Override
      public void onVideoComplete(RewardedAdAdapter adapter) {
        RewardedVideoAdController.this.adListener.onVideoComplete();
      }

      @Override
      public void onVideoClosed(RewardedAdAdapter adapter) {
        RewardedVideoAdController.this.adListener.onVideoClosed();
      }

      @Override
      public void onRewardServerSuccess(RewardedAdAdapter adapter) {
        RewardedVideoAdController.this.adListener.onRewardServerSuccess();
      }

      @Override
      public void onActivityDestroyed() {
        RewardedVideoAdController.this.adListener.onActivityDestroyed();
      }

      @Override
      public void onAdError(RewardedAdAdapter adapter, AdError error) {
        RewardedVideoAdController.this.adListener.onError(new AdError2(AdErrorType.INTERNAL_ERROR, null));
        if (adapter != null) {
          ((RewardedVideoAdapter) adapter).onDestroy();
        }
        RewardedVideoAdController.this.reloadAdapter();
      }

      @Override
      public void onRewardServerFailed() {
        RewardedVideoAdController.this.adListener.onRewardServerFailed();
      }
    };

    boolean cacheEnabled = params.cacheEnabled;
    String requestId = params.requestId;
    String adSource = params.adSource;
    AdViewType playableType = AdViewType.REWARDED_PLAYABLE;
    AdViewType videoType = AdViewType.REWARDED_VIDEO;
    adapter.context = context;
    adapter.listener = adapterListener;
    // The same adLoaded object is passed to the cache callback or playable listener below, so it
    // is reset here before any loading starts.
    adapter.adLoaded.set(false);
    adapter.placementId = (String) map.get("placementId");
    adapter.requestTime = (Long) map.get("requestTime");
    // The map must hold a definition here; there is no fallback, so a missing one throws
    // NullPointerException.
    int pollingInterval = ((AdDefinition) map.get("definition")).pollingInterval;
    adapter.requestId = requestId;
    adapter.mediationData = adSource;
    // The app id is the part of the placement id before the first underscore.
    String placementId = adapter.placementId;
    // For placement 123_456 the app id is 123; a placement without an underscore is used whole,
    // and a null placement gives an empty app id.
    adapter.appId = placementId != null ? placementId.split("_")[0] : "";
    // Only this exact data_model_type selects the multi-ad model; any other value, or none, gives
    // a single RewardedVideoData.
    boolean chooseYourOwnAd = "choose_your_own_ad_rewarded_video".equals(map.get("data_model_type"));
    JSONObject data = (JSONObject) map.get("data");
    RewardedAdDataModel dataModel;
    if (chooseYourOwnAd) {
      JSONObject translationsJson = data.optJSONObject("translations");
      ChooseYourOwnAdTranslations translations;
      // Missing translations use the no-argument constructor; present ones use optString, which
      // returns empty strings for absent keys.
      if (translationsJson == null) {
        translations = new ChooseYourOwnAdTranslations();
      } else {
        String timerText = translationsJson.optString("timer_text");
        String titleText = translationsJson.optString("title_text");
        translations = new ChooseYourOwnAdTranslations(timerText, titleText);
      }
      JSONObject layoutJson = data.optJSONObject("layout");
      HashMap<String, String> layoutColors = new HashMap<>();
      // Only non-empty colours are stored, so an absent or blank key leaves that entry out of the
      // map.
      if (layoutJson != null) {
        String backgroundColor = layoutJson.optString("background_color");
        if (!TextUtils.isEmpty(backgroundColor)) {
          layoutColors.put("background_color", backgroundColor);
        }
        String timerTextColor = layoutJson.optString("timer_text_color");
        if (!TextUtils.isEmpty(timerTextColor)) {
          layoutColors.put("timer_text_color", timerTextColor);
        }
        String titleTextColor = layoutJson.optString("title_text_color");
        if (!TextUtils.isEmpty(titleTextColor)) {
          layoutColors.put("title_text_color", titleTextColor);
        }
      }
      // ad_config must be present, because optJSONObject returns null and the next line
      // dereferences it. Defaults are a 6000 ms countdown, a 600 ms pulse animation, ad index 0
      // and no rating.
      JSONObject adConfigJson = data.optJSONObject("ad_config");
      ChooseYourOwnAdConfig adConfig = new ChooseYourOwnAdConfig(adConfigJson.optInt("countdown_time_ms", 6000),
          adConfigJson.optInt("pulse_animation_duration_ms", 600), adConfigJson.optInt("default_ad_index"),
          adConfigJson.optBoolean("should_show_rating", false));
      JSONArray choosableAdsJson = data.optJSONArray("choosable_ads");
      ArrayList<RewardedVideoData> choosableAds = new ArrayList<>();
      if (choosableAdsJson != null) {
        // Each parsed ad is flagged choosable before being added, keeping the array's order.
        for (int index = 0; index < choosableAdsJson.length(); index++) {
          RewardedVideoData choosableAd = RewardedVideoData.fromJson(choosableAdsJson.optJSONObject(index));
          choosableAd.choosable = true;
          choosableAds.add(choosableAd);
        }
      }
      dataModel = new ChooseYourOwnAdData(translations, layoutColors, adConfig, choosableAds);
    } else {
      dataModel = RewardedVideoData.fromJson(data);
    }
    adapter.dataModel = dataModel;
    AdViewType viewType;
    if (chooseYourOwnAd) {
      viewType = AdViewType.REWARDED_VIDEO_CHOOSE_YOUR_OWN_AD;
    } else {
      // A single ad is playable when it has playable data that is not disabled; otherwise it is a
      // plain video.
      PlayableData playable = ((RewardedVideoData) dataModel).adInfo.playable;
      viewType = playable != null && !playable.disabled ? playableType : videoType;
    }
    adapter.viewType = viewType;
    dataModel.setRequestId(adapter.requestId);
    RewardedAdDataModel adapterDataModel = adapter.dataModel;
    // adapterDataModel is the model just stored on the adapter, so the polling interval lands on
    // the same object.
    adapterDataModel.pollingInterval = pollingInterval;
    // A plain video with no video URL fails with internal error 2003 through the listener, which
    // reports, destroys and reloads; no receiver is registered in that case.
    if (adapter.viewType == videoType && TextUtils.isEmpty(((RewardedVideoData) adapterDataModel).adInfo.videoUrl)) {
      adapter.listener.onAdError(adapter, AdError.internalError(2003));
    } else {
      // Each action is built from the receiver's uniqueId, so only events for this ad reach it.
      adapter.broadcastReceiver = new RewardedVideoBroadcastReceiver(adapter.uniqueId, adapter, adapterListener);
      LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(adapter.context);
      RewardedVideoBroadcastReceiver receiver = adapter.broadcastReceiver;
      IntentFilter filter = new IntentFilter();
      filter.addAction(RewardedVideoEvent.REWARDED_VIDEO_COMPLETE.actionFor(receiver.uniqueId));
      filter.addAction(RewardedVideoEvent.REWARDED_VIDEO_ERROR.actionFor(receiver.uniqueId));
      filter.addAction(RewardedVideoEvent.REWARDED_VIDEO_AD_CLICK.actionFor(receiver.uniqueId));
      filter.addAction(RewardedVideoEvent.REWARDED_VIDEO_IMPRESSION.actionFor(receiver.uniqueId));
      filter.addAction(RewardedVideoEvent.REWARDED_VIDEO_CLOSED.actionFor(receiver.uniqueId));
      filter.addAction(RewardedVideoEvent.REWARD_SERVER_SUCCESS.actionFor(receiver.uniqueId));
      filter.addAction(RewardedVideoEvent.REWARD_SERVER_FAILED.actionFor(receiver.uniqueId));
      filter.addAction(RewardedVideoEvent.REWARDED_VIDEO_ACTIVITY_DESTROYED.actionFor(receiver.uniqueId));
      broadcastManager.registerReceiver(receiver, filter);
      AdViewType adapterViewType = adapter.viewType;
      // For video, the ad's media is queued with false into a fresh MediaCache, and completion is
      // reported through RewardedVideoCacheCallback.
      if (adapterViewType == videoType) {
        MediaCache mediaCache = new MediaCache(context);
        RewardedVideoData videoData = (RewardedVideoData) adapter.dataModel;
        adapter.addMediaToCache(mediaCache, videoData, false);
        mediaCache.load(new RewardedVideoCacheCallback(adapter, adapter, adapter.listener, mediaCache,
            adapter.adLoaded, cacheEnabled, videoData, cacheEnabled));
      } else if (adapterViewType == playableType) {
        RewardedVideoData videoData = (RewardedVideoData) adapter.dataModel;
        adapter.playableListener = new RewardedVideoAdapter.PlayableListener(adapter, adapter.listener, adapter.adLoaded);
        AdUtils.preloadPlayable(context, PlayableAdHelper.createPlayableData(videoData), cacheEnabled,
            adapter.playableListener);
      } else {
        MediaCache mediaCache = new MediaCache(context);
        ChooseYourOwnAdData chooseData = (ChooseYourOwnAdData) adapter.dataModel;
        for (RewardedVideoData choosableAd : chooseData.ads) {
          adapter.addMediaToCache(mediaCache, choosableAd, true);
        }
        mediaCache.load(new ChooseYourOwnAdCacheCallback(adapter, adapter, adapter.listener, mediaCache,
            adapter.adLoaded, cacheEnabled, chooseData));
      }
    }
  }

  @Override
  public void showAd() {
    // The controller's requestIndex is copied into rewardCount before show; the cast expects the
    // adapter stored by onAdLoaded.
    RewardedAdAdapter adapter = (RewardedAdAdapter) this.adapter;
    adapter.rewardCount = this.params.requestIndex;
    adapter.show();
  }

  @Override
  public AdError2 validateAdSettings() {
    // Caching requires cleartext traffic; when cacheEnabled is false the check is skipped and null
    // means the settings are accepted.
    if (params.cacheEnabled && !isClearTextAllowed()) {
      return new AdError2(AdErrorType.CLEAR_TEXT_SUPPORT_NOT_ALLOWED, "");
    }
    return null;
  }
}
