// Stand-in for the Audience Network SDK's obfuscated ti (HTTP result) (not served here).
package com.facebook.ads.internal;

public class ti {
  public int a;
  public String b;
  public String c;
}
