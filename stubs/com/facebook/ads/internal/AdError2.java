// Stand-in for the Audience Network SDK's internal AdError, which is not served here.
package com.facebook.ads.internal;

import com.facebook.ads.internal.protocol.AdErrorType;


public class AdError2 {
  public final AdErrorType type;
  public final String message;

  public AdError2(AdErrorType type, String message) {
    this.type = type;
    this.message = message;
  }
}
