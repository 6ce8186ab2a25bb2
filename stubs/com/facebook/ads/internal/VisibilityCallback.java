// Stand-in for the Audience Network SDK's viewability callback, which is not served here.
package com.facebook.ads.internal;

public interface VisibilityCallback {
  void onViewableChanged(boolean viewable);
}
