// Stand-in for the Audience Network SDK's obfuscated of (ad orientation), which is not served here.
package com.facebook.ads.internal;

public enum of {
  PORTRAIT,
  LANDSCAPE,
  UNSPECIFIED
}
