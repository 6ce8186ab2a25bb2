// Stand-in for the Audience Network SDK's log formatting, which is not served here.
package com.facebook.ads.internal;

import java.text.DateFormat;


public class LogUtils {
  public static final DateFormat dateFormat = DateFormat.getDateTimeInstance();
}
