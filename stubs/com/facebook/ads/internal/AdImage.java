// Stand-in for the Audience Network SDK's ad image (not served here).
package com.facebook.ads.internal;

public class AdImage {
  public String url;
}
