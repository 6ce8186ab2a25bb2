// Stand-in for the Audience Network SDK's choose-your-own-ad cache callback, which is not served here.
package com.facebook.ads.internal;

import java.util.concurrent.atomic.AtomicBoolean;


public class ChooseYourOwnAdCacheCallback extends RewardedVideoCacheCallback {
  public ChooseYourOwnAdCacheCallback(RewardedVideoAdapter adapter, RewardedVideoAdapter owner,
      RewardedVideoAdListener listener, MediaCache cache, AtomicBoolean loaded, boolean cacheEnabled,
      ChooseYourOwnAdData data) {
    super(adapter, owner, listener, cache, loaded, cacheEnabled, null, cacheEnabled);
  }
}
