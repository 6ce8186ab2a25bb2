// Stand-in for the Audience Network SDK's NativeAdLayout, which is not served here.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;


public class NativeAdLayout extends FrameLayout {
  public NativeAdLayout(Context context) {
    super(context);
  }
}
