// Stand-in for the Audience Network SDK's ad image, which is not served here.
package com.facebook.ads.internal;

public class AdImage {
  public String url;
}
