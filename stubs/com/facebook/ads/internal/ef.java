// Stand-in for the Audience Network SDK's obfuscated ef (layout measure helper), which is not served here.
package com.facebook.ads.internal;

public class ef implements cr {
  public M b;

  public void a(int widthMeasureSpec, int heightMeasureSpec) {}

  /** Measured-size setter. */
  public interface M {
    void b(int width, int height);
  }
}
