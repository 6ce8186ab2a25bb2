// Stand-in for the Audience Network SDK's obfuscated th (HTTP request), which is not served here.
package com.facebook.ads.internal;

public class th {
  public th(String url, String method) {}

  public ti a() {
    return new ti();
  }
}
