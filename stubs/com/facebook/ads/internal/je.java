// Stand-in for the Audience Network SDK's obfuscated je (HTTP response), which is not served here.
package com.facebook.ads.internal;

public class je {
  public int a;
}
