// Stand-in for the Audience Network SDK's video player events, which is not served here.
package com.facebook.ads.internal;

import java.util.Map;


public class PlayerEvents {
  public Callback callback;
  public boolean active;

  public void activate() {
    active = true;
    callback.onActivate();
  }

  public void deactivate() {
    active = false;
    callback.onDeactivate();
  }

  public void fillExtraParams(Map<String, String> params) {}

  /** Activation callback. */
  public static class Callback {
    public void onActivate() {}

    public void onDeactivate() {}
  }

  /** Player event listener. */
  public interface Listener {
    void onEvent();
  }
}
