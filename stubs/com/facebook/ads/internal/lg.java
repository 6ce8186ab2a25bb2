// Stand-in for the Audience Network SDK's obfuscated lg (view utilities), which is not served here.
package com.facebook.ads.internal;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;


public class lg {
  public static final DisplayMetrics a = Resources.getSystem().getDisplayMetrics();
  public static final float b = a.density;

  public static void a(View view) {}

  public static void a(View view, int color) {}

  public static void d(View view) {}

  public static void e(View view) {}
}
