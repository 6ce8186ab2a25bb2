/*
 * Holds the settings of one ad request. The placement id, callback, placement type, size, timeout
 * and cache flags are fixed at construction, while the other public fields stay mutable for later
 * steps.
 */
package com.facebook.ads.internal;

import com.facebook.ads.CacheFlag;
import com.facebook.ads.internal.protocol.AdPlacementType;

import java.util.EnumSet;

public class ControllerRequestParams {
  public final String a;
  public final AdPlacementType g;
  public final ie c;
  public final EnumSet<CacheFlag> d;
  public final if_ b;
  public boolean i;
  public String e;
  public String f;
  public int j;
  public hr k;
  public final int h;

  public ControllerRequestParams(
      String placementId,
      if_ callback,
      AdPlacementType adPlacementType,
      ie adSize,
      int requestTimeout,
      EnumSet<CacheFlag> cacheFlags) {
    this.a = placementId;
    this.g = adPlacementType;
    this.c = adSize;
    this.h = requestTimeout;
    this.d = cacheFlags;
    this.b = callback;
    // j starts at -1 rather than 0; the other mutable fields keep their defaults of false, null or
    // 0.
    j = -1;
  }

  public ControllerRequestParams(
      String placementId, if_ callback, AdPlacementType adPlacementType, ie adSize, int requestTimeout) {
    // Defaults the cache flags to a set holding only CacheFlag.NONE.
    this(placementId, callback, adPlacementType, adSize, requestTimeout, EnumSet.of(CacheFlag.NONE));
  }
}
