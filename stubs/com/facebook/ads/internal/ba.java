// Stand-in for the Audience Network SDK's obfuscated ba (ad layout), which is not served here.
package com.facebook.ads.internal;

public class ba {
  public of v;
}
