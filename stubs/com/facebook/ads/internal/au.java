// Stand-in for the Audience Network SDK's obfuscated au (ad colour theme), which is not served here.
package com.facebook.ads.internal;

public class au {
  public int titleColor = 0xff000000;
  public int bodyColor = 0xff90949c;

  public int a(boolean title) {
    return title ? titleColor : bodyColor;
  }
}
