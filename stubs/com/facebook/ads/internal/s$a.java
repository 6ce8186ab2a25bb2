// Stand-in for the Audience Network SDK's obfuscated s$a (web-view listener of s), which is not served here.
package com.facebook.ads.internal;

public class s$a {
  public s$a(s adapter, y markup) {}
}
