// Stand-in for the Audience Network SDK's obfuscated fx (device info), which is not served here.
package com.facebook.ads.internal;

import java.util.HashMap;
import java.util.Map;


public class fx {
  public static Map<String, String> a() {
    return new HashMap<>();
  }
}
