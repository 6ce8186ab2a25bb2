// Stand-in for the Audience Network SDK's native video loader, which is not served here.
package com.facebook.ads.internal;

public class AdLoader2 {
  public Object source;
  public VisibilityCallback callback;

  public void load(Object source, VisibilityCallback callback) {
    this.source = source;
    this.callback = callback;
  }
}
