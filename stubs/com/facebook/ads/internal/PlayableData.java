// Stand-in for the Audience Network SDK's playable ad data, which is not served here.
package com.facebook.ads.internal;

public class PlayableData {
  public String url;
  public boolean disabled;
}
