// Stand-in for the Audience Network SDK's ad exception, which is not served here.
package com.facebook.ads.internal;

import com.facebook.ads.internal.protocol.AdErrorType;


public class AdException extends Exception {
  public final AdErrorType errorType;
  public final String message;

  public AdException(AdErrorType errorType, String message) {
    super(message);
    this.errorType = errorType;
    this.message = message;
  }
}
