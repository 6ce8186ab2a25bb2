// Stand-in for the Audience Network SDK's obfuscated cb (rewarded video controller), which is not served here.
package com.facebook.ads.internal;

public class cb {
  public cb(cc params) {}

  public void e() {}
}
