// Stand-in for the Audience Network SDK's public AdError, which is not served here.
package com.facebook.ads;

public class AdError {
  public static final AdError CACHE_ERROR = new AdError(2002, "Cache Error");
  public static final AdError SHOW_CALLED_BEFORE_LOAD_ERROR = new AdError(7004, "Show called before load");
  private final int errorCode;
  private final String errorMessage;

  public AdError(int errorCode, String errorMessage) {
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
  }

  public static AdError internalError(int errorCode) {
    return new AdError(errorCode, "Internal Error " + errorCode);
  }

  public static AdError getAdErrorFromWrapper(com.facebook.ads.internal.ib error) {
    return new AdError(error.a.a, error.b);
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }
}
