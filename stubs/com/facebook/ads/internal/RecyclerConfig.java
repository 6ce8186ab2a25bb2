// Stand-in for the Audience Network SDK's carousel config, which is not served here.
package com.facebook.ads.internal;

public class RecyclerConfig {
  public int childSpacing;

  public int getChildSpacing() {
    return childSpacing;
  }
}
