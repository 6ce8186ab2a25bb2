// Stand-in for the Audience Network SDK's view animator interface (obfuscated sn), which is not served here.
package com.facebook.ads.internal;

public interface ReversibleAnimator {
  void cancel();

  State getState();

  void start(boolean animate, boolean reverse);

  /** Animation state. */
  enum State {
    ANIMATED,
    REVERSE_ANIMATED,
    ANIMATING,
    REVERSE_ANIMATING
  }
}
