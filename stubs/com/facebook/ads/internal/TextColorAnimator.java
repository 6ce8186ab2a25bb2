// Stand-in for the Audience Network SDK's text colour animator (its twin is sr), which is not served here.
package com.facebook.ads.internal;

import android.view.View;


public class TextColorAnimator extends sr {
  public TextColorAnimator(View view, int duration, int from, int to) {
    super(view, duration, from, to);
  }
}
