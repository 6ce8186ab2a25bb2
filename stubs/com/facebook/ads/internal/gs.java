// Stand-in for the Audience Network SDK's obfuscated gs (session), which is not served here.
package com.facebook.ads.internal;

public class gs {
  public te a;
}
