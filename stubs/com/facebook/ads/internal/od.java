// Stand-in for the Audience Network SDK's obfuscated od (image loader), which is not served here.
package com.facebook.ads.internal;

import android.widget.ImageView;


public class od {
  public String d;
  public int i;
  public int j;

  public od(ImageView view) {}

  public od(ImageView view, int radius, int blur) {}

  public void a() {}

  public void a(String url) {}
}
