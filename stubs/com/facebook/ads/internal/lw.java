// Stand-in for the Audience Network SDK's obfuscated lw (link opener), which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import android.net.Uri;


public class lw {
  public static void a(lw opener, Context context, Uri uri, hh container) {}
}
