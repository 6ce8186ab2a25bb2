// Stand-in for the Audience Network SDK's video surface view, which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import android.view.View;


public class VideoViewImpl extends View {
  public InflationListener inflationListener;

  public VideoViewImpl(Context context) {
    super(context);
  }

  public void setViewImplInflationListener(InflationListener listener) {
    inflationListener = listener;
  }

  /** Inflation callback. */
  public interface InflationListener {
    void onInflated();
  }
}
