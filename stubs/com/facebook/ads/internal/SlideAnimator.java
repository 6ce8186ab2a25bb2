// Stand-in for the Audience Network SDK's slide animator (its twin is ss), which is not served here.
package com.facebook.ads.internal;

import android.view.View;


public class SlideAnimator extends ss {
  public SlideAnimator(View view, int duration, int distance, int start) {
    super(view, duration, distance, start);
  }
}
