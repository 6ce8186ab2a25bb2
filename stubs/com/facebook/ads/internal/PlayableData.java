// Stand-in for the Audience Network SDK's playable ad data (not served here).
package com.facebook.ads.internal;

public class PlayableData {
  public String url;
  public boolean disabled;
}
