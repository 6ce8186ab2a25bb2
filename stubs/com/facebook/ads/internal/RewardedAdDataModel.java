// Stand-in for the Audience Network SDK's rewarded ad data model, which is not served here.
package com.facebook.ads.internal;

public class RewardedAdDataModel {
  public String requestId;
  public int pollingInterval;

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }
}
