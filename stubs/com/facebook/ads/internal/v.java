// Stand-in for the Audience Network SDK's obfuscated v (native ad adapter), which is not served here.
package com.facebook.ads.internal;

import java.util.List;


public class v {
  public ae b;
  public boolean z;
  public Img icon;
  public Img image;
  public String videoUrl;
  public List<ht> children;

  public void c() {}

  public Img k() {
    return icon;
  }

  public Img l() {
    return image;
  }

  public String r() {
    return videoUrl;
  }

  public List<ht> v() {
    return children;
  }

  /** Image URL and size. */
  public static class Img {
    public String a;
    public int b;
    public int c;
  }
}
