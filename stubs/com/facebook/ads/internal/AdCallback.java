// Stand-in for the Audience Network SDK's ad template, which is not served here.
package com.facebook.ads.internal;

public enum AdCallback {
  NATIVE_UNKNOWN(0),
  NATIVE_250(4),
  NATIVE_BANNER(5);

  public final int templateId;

  AdCallback(int templateId) {
    this.templateId = templateId;
  }
}
