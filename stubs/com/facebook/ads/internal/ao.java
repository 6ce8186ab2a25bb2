// Stand-in for the Audience Network SDK's obfuscated ao (ad call to action), which is not served here.
package com.facebook.ads.internal;

public class ao {
  public String a;
}
