// Stand-in for the Audience Network SDK's obfuscated fd (image cache), which is not served here.
package com.facebook.ads.internal;

import android.content.Context;


public class fd {
  public static fd a(Context context) {
    return new fd();
  }

  public Object a(String url, int width, int height) {
    return null;
  }
}
