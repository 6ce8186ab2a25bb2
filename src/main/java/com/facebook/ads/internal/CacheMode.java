/*
 * Maps each internal cache mode to the public media cache flag that callers read through
 * cacheFlag.
 */
package com.facebook.ads.internal;

import com.facebook.ads.NativeAdBase;

public enum CacheMode {
  NONE(0, NativeAdBase.MediaCacheFlag.NONE),
  ALL(1, NativeAdBase.MediaCacheFlag.ALL);

  public final NativeAdBase.MediaCacheFlag cacheFlag;

  CacheMode(long value, NativeAdBase.MediaCacheFlag cacheFlag) {
    this.cacheFlag = cacheFlag;
  }
}
