// Stand-in for the Audience Network SDK's obfuscated s$b (impression listener of s), which is not served here.
package com.facebook.ads.internal;

public class s$b {
  public s$b(s adapter) {}
}
