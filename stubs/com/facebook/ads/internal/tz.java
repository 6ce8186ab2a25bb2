// Stand-in for the Audience Network SDK's obfuscated tz (network signal), which is not served here.
package com.facebook.ads.internal;

public class tz {
  public tz(String sid, String postback) {}
}
