// Stand-in for the Audience Network SDK's video event logger (not served here).
package com.facebook.ads.internal;

public class VideoEventLogger {
  public VideoEventLogger(String advertiser) {}
}
