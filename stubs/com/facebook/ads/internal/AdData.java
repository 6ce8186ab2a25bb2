// Stand-in for the Audience Network SDK's ad data, which is not served here.
package com.facebook.ads.internal;

public class AdData {
  public AdDefinition definition;
}
