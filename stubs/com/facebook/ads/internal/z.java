// Stand-in for the Audience Network SDK's obfuscated z (banner impression helper), which is not served here.
package com.facebook.ads.internal;

import android.content.Context;


public class z {
  public y g;

  public z(Context context, hh container, oa webView, sy viewability, s$b listener) {}
}
