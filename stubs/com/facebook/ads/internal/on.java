// Stand-in for the Audience Network SDK's obfuscated on (rounded image view), which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import android.widget.ImageView;


public class on extends ImageView {
  public on(Context context) {
    super(context);
  }

  public void setRadius(int radius) {}
}
