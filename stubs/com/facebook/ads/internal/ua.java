// Stand-in for the Audience Network SDK's obfuscated ua (network info), which is not served here.
package com.facebook.ads.internal;

public class ua {
  public static String a() {
    return String.valueOf(System.currentTimeMillis());
  }

  /** Network type. */
  public enum a {
    NETWORK
  }
}
