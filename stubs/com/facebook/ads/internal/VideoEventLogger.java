// Stand-in for the Audience Network SDK's video event logger, which is not served here.
package com.facebook.ads.internal;

public class VideoEventLogger {
  public VideoEventLogger(String advertiser) {}
}
