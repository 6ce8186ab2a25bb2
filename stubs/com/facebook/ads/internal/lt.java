// Stand-in for the Audience Network SDK's obfuscated lt (HTTP client setup), which is not served here.
package com.facebook.ads.internal;

import android.content.Context;


public class lt {
  public static void b(Context context, ir client, boolean retry) {}
}
