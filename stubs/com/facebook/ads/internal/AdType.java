// Stand-in for the Audience Network SDK's ad type, which is not served here.
package com.facebook.ads.internal;

public class AdType {
  public Kind kind;

  /** Kind of advertiser. */
  public enum Kind {
    PAGE_POST,
    CONTEXTUAL_APP
  }
}
