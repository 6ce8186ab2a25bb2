// Stand-in for the Audience Network SDK's obfuscated pm (carousel card layout), which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;


public abstract class pm extends RelativeLayout {
  public pm(oz data, au theme, boolean showTitle, String title, pt listener) {
    super(data.a);
  }

  public abstract void a(Context context);

  public boolean c() {
    return false;
  }

  public boolean e() {
    return false;
  }

  public boolean f() {
    return false;
  }

  public ot getTitleDescContainer() {
    return null;
  }

  public View getMediaContainer() {
    return null;
  }

  public View getCtaButton() {
    return null;
  }

  /** Card listener. */
  public interface a {}
}
