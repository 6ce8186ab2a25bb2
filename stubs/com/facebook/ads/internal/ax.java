// Stand-in for the Audience Network SDK's obfuscated ax (ad data), which is not served here.
package com.facebook.ads.internal;

import java.util.ArrayList;
import java.util.List;


public class ax {
  public final List<Object> cards = new ArrayList<>();
  public String s;
  public V v;

  public List<Object> d() {
    return cards;
  }

  /** Ad layout data. */
  public static class V {
    public ba w;
  }
}
