// Stand-in for the Audience Network SDK's time formatting, which is not served here.
package com.facebook.ads.internal;

import java.util.Locale;


public class TimeUtil {
  public static String formatTime(double seconds) {
    return String.format(Locale.US, "%.3f", seconds);
  }

  public static String formatSeconds(double seconds) {
    return String.format(Locale.US, "%.3f", seconds);
  }
}
