// Stand-in for the Audience Network SDK's obfuscated pu (carousel item), which is not served here.
package com.facebook.ads.internal;

public class pu {
  public int a;
}
