// Stand-in for the Audience Network SDK's unified log sender, which is not served here.
package com.facebook.ads.internal;

public class UnifiedLogSender {
  /** Builds and acknowledges event batches. */
  public interface Delegate {}
}
