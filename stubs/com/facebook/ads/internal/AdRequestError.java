// Stand-in for the Audience Network SDK's ad request error, which is not served here.
package com.facebook.ads.internal;

import com.facebook.ads.internal.protocol.AdErrorType;


public class AdRequestError {
  public final AdErrorType type;
  public final String message;

  public AdRequestError(AdErrorType type, String message) {
    this.type = type;
    this.message = message;
  }
}
