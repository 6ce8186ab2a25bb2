// Stand-in for the Audience Network SDK's obfuscated y (banner markup), which is not served here.
package com.facebook.ads.internal;

import java.util.Collection;
import java.util.HashMap;


public class y {
  public final String a;
  public final String e;

  public y(String markup, String activationCommand, e_2 invalidation, Collection<String> detection,
      HashMap<String, String> metadata, String requestId, int initialDelay, int checkInterval,
      int skipAfter, String clientToken) {
    a = markup;
    e = requestId;
  }
}
