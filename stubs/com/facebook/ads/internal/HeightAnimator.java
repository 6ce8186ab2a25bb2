// Stand-in for the Audience Network SDK's height animator (its twin is sp), which is not served here.
package com.facebook.ads.internal;

import android.view.View;


public class HeightAnimator extends sp {
  public HeightAnimator(View view, int duration, int height, int start) {
    super(view, duration, height, start);
  }
}
