// Stand-in for the Audience Network SDK's image loader, which is not served here.
package com.facebook.ads.internal;

import android.widget.ImageView;


public class ImageLoader {
  public ImageLoadCallback callback;

  public ImageLoader(ImageView view) {}

  public void start() {}

  public void load(String url) {}
}
