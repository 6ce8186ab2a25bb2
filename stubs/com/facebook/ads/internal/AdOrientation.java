// Stand-in for the Audience Network SDK's ad orientation, which is not served here.
package com.facebook.ads.internal;

public enum AdOrientation {
  UNSPECIFIED,
  PORTRAIT,
  LANDSCAPE
}
