// Stand-in for the Audience Network SDK's alpha animator (its twin is sq), which is not served here.
package com.facebook.ads.internal;

import android.view.View;


public class AlphaAnimator extends sq {
  public AlphaAnimator(View view, int duration, boolean show) {
    super(view, duration, show);
  }
}
