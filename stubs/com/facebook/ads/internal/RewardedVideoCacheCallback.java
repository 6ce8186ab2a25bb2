// Stand-in for the Audience Network SDK's rewarded video cache callback, which is not served here.
package com.facebook.ads.internal;

import com.facebook.ads.AdError;
import java.util.concurrent.atomic.AtomicBoolean;



/**
 * The stub's constructor keeps adapter, listener and flag, ignoring cache, data and other
 * arguments.
 */
public class RewardedVideoCacheCallback implements fa {
  public final RewardedVideoAdapter adapter;
  public final RewardedVideoAdListener listener;
  public final AtomicBoolean loaded;

  public RewardedVideoCacheCallback(RewardedVideoAdapter adapter, RewardedVideoAdapter owner,
      RewardedVideoAdListener listener, MediaCache cache, AtomicBoolean loaded, boolean cacheEnabled,
      RewardedVideoData data, boolean required) {
    this.adapter = adapter;
    this.listener = listener;
    this.loaded = loaded;
  }

  @Override
  public void a() {
    loaded.set(true);
    listener.onAdLoaded(adapter);
  }

  @Override
  public void b() {
    listener.onAdError(adapter, AdError.CACHE_ERROR);
  }
}
