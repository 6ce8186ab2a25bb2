// Stand-in for the Audience Network SDK's ad card, which is not served here.
package com.facebook.ads.internal;

public class AdCardItem {
  public AdType adType;
  public Adv advertiser;
  public Object callToAction;
  public Object media;
  public boolean hasEndCard;
  public boolean hasStartDelay;

  /** The advertiser. */
  public static class Adv {
    public String name;
  }
}
