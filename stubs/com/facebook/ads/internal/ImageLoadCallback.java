// Stand-in for the Audience Network SDK's image load callback, which is not served here.
package com.facebook.ads.internal;

public interface ImageLoadCallback {
  void onLoaded(boolean success);
}
