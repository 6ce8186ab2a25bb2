// Stand-in for the Audience Network SDK's paused event, which is not served here.
package com.facebook.ads.internal;

public class PausedEvent {
  public final int position;

  public PausedEvent(int position) {
    this.position = position;
  }
}
