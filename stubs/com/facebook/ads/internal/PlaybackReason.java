// Stand-in for the Audience Network SDK's playback reason, which is not served here.
package com.facebook.ads.internal;

public enum PlaybackReason {
  AUTO_STARTED
}
