// Stand-in for the Audience Network SDK's CacheFlag, which is not served here.
package com.facebook.ads;

public enum CacheFlag {
  NONE
}
