// Stand-in for the Audience Network SDK's ad orientation (not served here).
package com.facebook.ads.internal;

public enum AdOrientation {
  UNSPECIFIED,
  PORTRAIT,
  LANDSCAPE
}
