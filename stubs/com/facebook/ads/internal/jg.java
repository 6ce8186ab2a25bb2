// Stand-in for the Audience Network SDK's obfuscated jg (HTTP params), which is not served here.
package com.facebook.ads.internal;

import java.util.HashMap;
import java.util.Map;


public class jg {
  public final Map<String, String> a = new HashMap<>();
}
