// Stand-in for the Audience Network SDK's obfuscated sy (viewability checker), which is not served here.
package com.facebook.ads.internal;

import java.util.Map;


public class sy {
  public int h;
  public int i;
  public boolean j;

  public void a(Map<String, String> params) {}

  /** Viewability callback. */
  public abstract static class a {
    public abstract void a();
  }
}
