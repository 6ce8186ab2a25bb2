// Stand-in for the Audience Network SDK's auto-play mode, which is not served here.
package com.facebook.ads.internal;

public enum AutoPlayMode {
  DEFAULT,
  ON
}
