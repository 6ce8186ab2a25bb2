// Stand-in for the Audience Network SDK's obfuscated iq$a (ad view type), which is not served here.
package com.facebook.ads.internal;

public enum iq$a {
  INTERSTITIAL_NATIVE_PLAYABLE
}
