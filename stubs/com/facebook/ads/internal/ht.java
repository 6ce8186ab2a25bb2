// Stand-in for the Audience Network SDK's obfuscated ht (native ad), which is not served here.
package com.facebook.ads.internal;

public class ht {
  public hr A;
  public v a_4;
  public fb e;
  public hw f;
  public bn h;
  public if_ k;
  public v.Img image;

  public v.Img E() {
    return image;
  }

  /** Native ad listener. */
  public interface c_2 {}
}
