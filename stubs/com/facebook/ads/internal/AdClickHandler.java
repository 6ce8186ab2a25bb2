// Stand-in for the Audience Network SDK's ad click handler, which is not served here.
package com.facebook.ads.internal;

public class AdClickHandler {
  /** Click callback. */
  public interface Callback {
    void handleClick(String url, boolean inApp, AdReportingFlowListener listener);
  }
}
