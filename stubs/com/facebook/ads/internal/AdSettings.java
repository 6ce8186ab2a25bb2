// Stand-in for the Audience Network SDK's internal ad settings, which is not served here.
package com.facebook.ads.internal;

import android.content.Context;


public class AdSettings {
  public static String advertisingId;
  public static boolean trackingEnabled;

  public static void init(Context context) {}
}
