// Stand-in for the Audience Network SDK's dimension and visibility helpers, which is not served here.
package com.facebook.ads.internal;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;


public class Dimens {
  public static final float density = Resources.getSystem().getDisplayMetrics().density;

  public static void hideView(View view) {
    view.setVisibility(View.GONE);
  }

  public static void showView(View view) {
    view.setVisibility(View.VISIBLE);
  }

  public static void showViews(View[] views) {
    for (View view : views) {
      showView(view);
    }
  }

  public static void setTextStyle(TextView view, boolean bold, int sizeSp) {
    view.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    view.setTextSize(sizeSp);
  }
}
