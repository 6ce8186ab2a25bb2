// Stand-in for the Audience Network SDK's AdErrorType, which is not served here.
package com.facebook.ads.internal.protocol;

public enum AdErrorType {
  UNKNOWN_ERROR(-1, false),
  NETWORK_ERROR(1000, true),
  ERROR_MESSAGE(1002, true),
  AD_REQUEST_FAILED(1111, false),
  INTERNAL_ERROR(2001, true),
  CACHE_FAILURE_ERROR(2002, true),
  INTERSTITIAL_AD_TIMEOUT(2009, true),
  CLEAR_TEXT_SUPPORT_NOT_ALLOWED(2013, true),
  INCORRECT_STATE_ERROR(7001, true);

  /** The error code, and whether it is one the SDK reports to publishers. */
  public final int a;
  public final boolean c;

  AdErrorType(int code, boolean isPublic) {
    a = code;
    c = isPublic;
  }

  public static AdErrorType adErrorTypeFromCode(int code, AdErrorType fallback) {
    for (AdErrorType type : values()) {
      if (type.a == code) {
        return type;
      }
    }
    return fallback;
  }
}
