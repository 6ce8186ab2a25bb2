// Stand-in for the Audience Network SDK's obfuscated ox (interstitial ad layout), which is not served here.
package com.facebook.ads.internal;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;


public abstract class ox extends RelativeLayout {
  public static final int d_4 = (int) (12 * lg.b);
  public static final int r = (int) (24 * lg.b);

  public ox(oz data, au theme, boolean showTitle) {
    super(data.a);
  }

  public void a(ay card, String title, double aspectRatio, Bundle state) {}

  public boolean a_5() {
    return false;
  }

  public boolean d() {
    return false;
  }

  public boolean f() {
    return false;
  }

  public int getExactMediaHeightIfAvailable() {
    return 0;
  }

  public int getExactMediaWidthIfAvailable() {
    return 0;
  }

  /**
   * Null here, while the SDK's layout returns the title view it built.
   */
  public ot getTitleDescContainer() {
    return null;
  }

  public View getCtaButton() {
    return null;
  }
}
