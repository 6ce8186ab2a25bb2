// Stand-in for the Audience Network SDK's obfuscated gb (banner ad data), which is not served here.
package com.facebook.ads.internal;

public class gb {
  public gc c;
}
