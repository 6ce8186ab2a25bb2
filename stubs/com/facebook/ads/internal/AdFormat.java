// Stand-in for the Audience Network SDK's ad format, which is not served here.
package com.facebook.ads.internal;

public enum AdFormat {
  FULL_SCREEN_VIDEO
}
