// Stand-in for the Audience Network SDK's obfuscated az (ad info page), which is not served here.
package com.facebook.ads.internal;

public class az {
  public String b;
}
