// Stand-in for the Audience Network SDK's playback position event, which is not served here.
package com.facebook.ads.internal;

public class PlaybackPositionEvent {
  public final int position;

  public PlaybackPositionEvent(int position) {
    this.position = position;
  }
}
