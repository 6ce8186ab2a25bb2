// Stand-in for the Audience Network SDK's media view lifecycle handler, which is not served here.
package com.facebook.ads.internal;

import android.view.View;


public class MediaViewLifecycleHandler {
  public void handleVisibilityChanged(View view, int visibility) {}

  public void handleAttached() {}

  public void handleDetached() {}

  public void handleWindowFocusChanged(boolean hasWindowFocus) {}
}
