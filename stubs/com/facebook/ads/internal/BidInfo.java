// Stand-in for the Audience Network SDK's bid info, which is not served here.
package com.facebook.ads.internal;

public class BidInfo {
  public BidType type = BidType.NONE;
  public Long bidId;
  public Object ads;
  public String advertisingId;

  public void setAdvertisingId(String advertisingId) throws AdException {
    this.advertisingId = advertisingId;
  }

  /** Kind of bid. */
  public enum BidType {
    NONE,
    CREATIVE
  }
}
