// Stand-in for the Audience Network SDK's obfuscated of (ad orientation) (not served here).
package com.facebook.ads.internal;

public enum of {
  PORTRAIT,
  LANDSCAPE,
  UNSPECIFIED
}
