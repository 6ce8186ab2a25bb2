// Stand-in for the Audience Network SDK's obfuscated ke (cache size limit), which is not served here.
package com.facebook.ads.internal;

public class ke {
  public ke(long maxBytes) {}
}
