// Stand-in for the Audience Network SDK's obfuscated tx (signal parameter names), which is not served here.
package com.facebook.ads.internal;

public enum tx {
  ti,
  bt,
  sn,
  ap,
  r1,
  _p
}
