// Stand-in for the Audience Network SDK's obfuscated gy (device settings), which is not served here.
package com.facebook.ads.internal;

import android.content.Context;


public class gy {
  public static String m(Context context) {
    return context.getPackageName();
  }
}
