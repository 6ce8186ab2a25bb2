// Stand-in for the Audience Network SDK's obfuscated ir (HTTP client), which is not served here.
package com.facebook.ads.internal;

public class ir {
  public je a(String url, jg params) {
    return null;
  }

  public je b(String url, jg params) {
    return null;
  }
}
