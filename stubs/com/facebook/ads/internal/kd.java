// Stand-in for the Audience Network SDK's obfuscated kd (cache file namer), which is not served here.
package com.facebook.ads.internal;

public class kd {
  public String a(String url) {
    return Integer.toHexString(url.hashCode());
  }
}
