// Stand-in for the Audience Network SDK's player state, which is not served here.
package com.facebook.ads.internal;

public enum PlayerState {
  IDLE,
  PREPARED,
  STARTED,
  PAUSED,
  PLAYBACK_COMPLETED,
  ERROR
}
