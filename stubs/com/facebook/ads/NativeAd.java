// Stand-in for the Audience Network SDK's NativeAd, which is not served here.
package com.facebook.ads;

public class NativeAd extends NativeAdBase {
  public Object adItem;
}
