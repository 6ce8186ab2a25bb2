// Stand-in for the Audience Network SDK's obfuscated lv (URL load result), which is not served here.
package com.facebook.ads.internal;

public class lv {
  public final int a;

  public lv(je response) {
    a = response.a;
  }
}
