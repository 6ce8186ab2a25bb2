// Stand-in for the Audience Network SDK's playback completed event, which is not served here.
package com.facebook.ads.internal;

public class PlaybackCompletedEvent {
  public final int position;
  public final int duration;

  public PlaybackCompletedEvent(int position, int duration) {
    this.position = position;
    this.duration = duration;
  }
}
