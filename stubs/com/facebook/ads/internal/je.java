// Stand-in for the Audience Network SDK's obfuscated je (HTTP response) (not served here).
package com.facebook.ads.internal;

public class je {
  public int a;
}
