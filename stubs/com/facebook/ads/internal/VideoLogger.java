// Stand-in for the Audience Network SDK's video logger, which is not served here.
package com.facebook.ads.internal;

public class VideoLogger {
  public final AdQualityManager adQualityManager = new AdQualityManager();
  public int lastProgressTimeMs;
  public int lastBoundaryTimeMs;

  public void logProgress(int from, int to) {
    lastProgressTimeMs = to;
  }
}
