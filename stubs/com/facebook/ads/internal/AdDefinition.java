// Stand-in for the Audience Network SDK's ad definition (not served here).
package com.facebook.ads.internal;

public class AdDefinition {
  public int pollingInterval;
  public long timeout;
}
