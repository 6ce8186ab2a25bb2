// Stand-in for the Audience Network SDK's obfuscated oo (ad media frame), which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import android.widget.RelativeLayout;


public class oo extends RelativeLayout {
  public oo(Context context) {
    super(context);
  }
}
