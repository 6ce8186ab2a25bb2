// Stand-in for the Audience Network SDK's ad logger, which is not served here.
package com.facebook.ads.internal;

import android.content.Context;


public class AdLogger {
  public static void init(Context context) {}
}
