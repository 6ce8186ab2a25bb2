// Stand-in for the Audience Network SDK's obfuscated mo (snap delegate), which is not served here.
package com.facebook.ads.internal;

public class mo {
  public int a;
  public int X0;
}
