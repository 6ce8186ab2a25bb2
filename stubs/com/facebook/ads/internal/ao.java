// Stand-in for the Audience Network SDK's obfuscated ao (ad call to action) (not served here).
package com.facebook.ads.internal;

public class ao {
  public String a;
}
