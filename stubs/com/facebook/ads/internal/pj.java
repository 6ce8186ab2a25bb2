// Stand-in for the Audience Network SDK's obfuscated pj (ad view), which is not served here.
package com.facebook.ads.internal;

import android.widget.FrameLayout;


public class pj extends FrameLayout {
  public static final int a = (int) (250 * lg.b);

  public pj(oz data, au theme, oh.b_2 listener) {
    super(data.a);
  }
}
