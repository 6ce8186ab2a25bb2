// Stand-in for the Audience Network SDK's viewability callback (not served here).
package com.facebook.ads.internal;

public interface VisibilityCallback {
  void onViewableChanged(boolean viewable);
}
