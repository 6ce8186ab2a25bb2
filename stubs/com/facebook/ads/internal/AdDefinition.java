// Stand-in for the Audience Network SDK's ad definition, which is not served here.
package com.facebook.ads.internal;

public class AdDefinition {
  public int pollingInterval;
  public long timeout;
}
