// Stand-in for the Audience Network SDK's ad data (not served here).
package com.facebook.ads.internal;

public class AdData {
  public AdDefinition definition;
}
