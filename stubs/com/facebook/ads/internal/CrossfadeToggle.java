// Stand-in for the Audience Network SDK's background cross-fade (its twin is so), which is not served here.
package com.facebook.ads.internal;

import android.graphics.drawable.Drawable;
import android.view.View;



public class CrossfadeToggle extends so {
  public CrossfadeToggle(View view, int duration, Drawable from, Drawable to) {
    super(view, duration, from, to);
  }
}
