// Stand-in for the Audience Network SDK's obfuscated le (touch data recorder), which is not served here.
package com.facebook.ads.internal;

import java.util.HashMap;
import java.util.Map;


public class le {
  public final Map<String, String> data = new HashMap<>();

  public Map<String, String> e() {
    return data;
  }
}
