// Stand-in for the Audience Network SDK's AdAdapter, which is not served here.
package com.facebook.ads.internal.adapters;

import com.facebook.ads.internal.protocol.AdPlacementType;


public interface AdAdapter {
  AdPlacementType getPlacementType();

  default void onDestroy() {}

  default void show() {}
}
