// Stand-in for the Audience Network SDK's ad context, which is not served here.
package com.facebook.ads.internal;

import java.util.ArrayList;
import java.util.List;


public class AdContext {
  public final List<AdCardItem> cards = new ArrayList<>();
  public Object placement;
  public String placementId;
  public Vid video;

  public List<AdCardItem> getAdCardItems() {
    return cards;
  }

  /** The video's tracking. */
  public static class Vid {
    public Object trackingInfo;
  }
}
