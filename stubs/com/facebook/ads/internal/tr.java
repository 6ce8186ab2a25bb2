// Stand-in for the Audience Network SDK's obfuscated tr (signal reporter), which is not served here.
package com.facebook.ads.internal;

import android.content.Context;


public class tr {
  public tr(Context context, tc config, tz signal) {}

  public void a(String requestId, String sdk, String placementId) {}
}
