// Stand-in for the Audience Network SDK's AdLayoutAdjuster, which is not served here.
package com.facebook.ads.loader;

import android.view.View;


public class AdLayoutAdjuster implements Runnable {
  public AdLayoutAdjuster(View row, View layout, int width, int spacing) {}

  @Override
  public void run() {}
}
