// Stand-in for the Audience Network SDK's obfuscated ar (ad title and body), which is not served here.
package com.facebook.ads.internal;

public class ar {
  public String a_4;
  public String c;
}
