// Stand-in for the Audience Network SDK's NativeAdBase, which is not served here.
package com.facebook.ads;

public class NativeAdBase {
  public enum MediaCacheFlag {
    NONE,
    ALL
  }
}
