// Stand-in for the Audience Network SDK's playable ad request, which is not served here.
package com.facebook.ads.internal;

public class AdRequest {
  public static AdRequest fromAdContext(AdContext context) {
    return new AdRequest();
  }
}
