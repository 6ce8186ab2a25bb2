// Stand-in for the Audience Network SDK's obfuscated ti (HTTP result), which is not served here.
package com.facebook.ads.internal;

public class ti {
  public int a;
  public String b;
  public String c;
}
