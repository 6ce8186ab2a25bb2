// Stand-in for the Audience Network SDK's ad footer view, which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import android.view.View;


public class AdContentView extends View {
  public AdContentView(Context context) {
    super(context);
  }

  public void setColors(int textColor, int backgroundColor) {
    setBackgroundColor(backgroundColor);
  }
}
