// Stand-in for the Audience Network SDK's obfuscated ib (ad error wrapper), which is not served here.
package com.facebook.ads.internal;

import com.facebook.ads.internal.protocol.AdErrorType;


public class ib {
  public final AdErrorType a;
  public final String b;

  public ib(AdErrorType type, String message) {
    a = type;
    b = message;
  }
}
