// Stand-in for the Audience Network SDK's obfuscated ae (native ad click handler), which is not served here.
package com.facebook.ads.internal;

public class ae {
  public void b(v adapter) {}

  public void c(v adapter) {}
}
