// Stand-in for the Audience Network SDK's obfuscated gc (banner ad definition), which is not served here.
package com.facebook.ads.internal;

public class gc {
  public int c;
  public int f;
  public int g;
  public long h;
}
