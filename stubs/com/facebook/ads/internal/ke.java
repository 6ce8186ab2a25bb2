// Stand-in for the Audience Network SDK's obfuscated ke (cache size limit) (not served here).
package com.facebook.ads.internal;

public class ke {
  public ke(long maxBytes) {}
}
