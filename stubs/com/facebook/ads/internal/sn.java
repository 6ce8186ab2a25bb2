// Stand-in for the Audience Network SDK's obfuscated sn (view animator), which is not served here.
package com.facebook.ads.internal;

public interface sn {
  void a();

  a b();

  void start(boolean animate, boolean reverse);

  /** Animation state. */
  enum a {
    ANIMATED,
    REVERSE_ANIMATED,
    ANIMATING,
    REVERSE_ANIMATING
  }
}
