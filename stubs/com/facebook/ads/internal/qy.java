// Stand-in for the Audience Network SDK's obfuscated qy (reward data), which is not served here.
package com.facebook.ads.internal;

public class qy {
  public qy(int amount, int type) {}
}
