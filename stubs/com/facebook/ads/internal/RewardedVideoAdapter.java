// Stand-in for the Audience Network SDK's rewarded video adapter, which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import android.content.Intent;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;



public class RewardedVideoAdapter extends RewardedAdAdapter {
  public final String uniqueId = UUID.randomUUID().toString();
  public final AtomicBoolean adLoaded = new AtomicBoolean();
  public Context context;
  public RewardedVideoAdListener listener;
  public RewardedVideoBroadcastReceiver broadcastReceiver;
  public PlayableListener playableListener;
  public RewardedAdDataModel dataModel;
  public AdViewType viewType;
  public String placementId;
  public String requestId;
  public String mediationData;
  public String appId;
  public long requestTime;

  public void addMediaToCache(MediaCache cache, RewardedVideoData data, boolean choosable) {
    cache.urls.add(data.adInfo.videoUrl);
  }

  @Override
  public boolean isRewardReady() {
    return adLoaded.get();
  }

  @Override
  public int getRewardAmount() {
    return rewardCount;
  }

  @Override
  public void show() {
    Intent intent = new Intent(context, ActivityClassProvider.getActivityClass());
    intent.putExtra("uniqueId", uniqueId);
    intent.putExtra("placementId", placementId);
    intent.putExtra("viewType", viewType);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  public void onDestroy() {
    if (broadcastReceiver != null) {
      androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context)
          .unregisterReceiver(broadcastReceiver);
      broadcastReceiver = null;
    }
  }

  /** Reports a preloaded playable. */
  public static class PlayableListener {
    public final RewardedVideoAdapter adapter;
    public final RewardedVideoAdListener listener;
    public final AtomicBoolean loaded;

    public PlayableListener(RewardedVideoAdapter adapter, RewardedVideoAdListener listener, AtomicBoolean loaded) {
      this.adapter = adapter;
      this.listener = listener;
      this.loaded = loaded;
    }

    public void onPreloaded(boolean success) {
      if (success) {
        loaded.set(true);
        listener.onAdLoaded(adapter);
      } else {
        listener.onAdError(adapter, com.facebook.ads.AdError.CACHE_ERROR);
      }
    }
  }
}
