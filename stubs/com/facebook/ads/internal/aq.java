// Stand-in for the Audience Network SDK's obfuscated aq (ad layout settings), which is not served here.
package com.facebook.ads.internal;

public class aq {
  public W w;

  /** Screenshot settings. */
  public static class W {
    public boolean u;
  }
}
