// Stand-in for the Audience Network SDK's error logger, which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import android.util.Log;


public class AdErrorLogger {
  public static void log(Context context, String source, int code, ErrorDetail detail) {
    Log.e("FBAudienceNetwork", source + " " + code + ": " + detail.message);
  }

  public static void logError(Context context, String source, int code, ErrorDetail detail) {
    log(context, source, code, detail);
  }
}
