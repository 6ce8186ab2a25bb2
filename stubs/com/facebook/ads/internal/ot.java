// Stand-in for the Audience Network SDK's obfuscated ot (title and description view), which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import android.widget.LinearLayout;


public class ot extends LinearLayout {
  public ot(Context context, String title, boolean large, boolean bold, boolean centered) {
    super(context);
  }

  public void a(String title, String body, String extra, boolean show, boolean large) {}

  public void setAlignment(int gravity) {
    setGravity(gravity);
  }
}
