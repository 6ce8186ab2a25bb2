// Stand-in for the Audience Network SDK's end-card gradient, which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import android.view.View;


public class EndCardGradient {
  public final View view;

  public EndCardGradient(Context context, Position position) {
    view = new View(context);
  }

  public View getGradientBackgroundView() {
    return view;
  }

  /** Where the gradient sits. */
  public enum Position {
    BOTTOM_HALF
  }
}
