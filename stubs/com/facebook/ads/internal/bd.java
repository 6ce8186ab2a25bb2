// Stand-in for the Audience Network SDK's obfuscated bd (rewarded ad data), which is not served here.
package com.facebook.ads.internal;

public class bd extends ax {
  public av t;
  public ao u;
  public W w;
  public String x;

  /** Reward verification. */
  public static class W {
    public String b;
  }
}
