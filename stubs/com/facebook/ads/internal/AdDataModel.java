// Stand-in for the Audience Network SDK's ad data model, which is not served here.
package com.facebook.ads.internal;

public class AdDataModel {
  public String trackingId;
}
