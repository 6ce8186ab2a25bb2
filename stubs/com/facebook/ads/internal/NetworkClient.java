// Stand-in for the Audience Network SDK's HTTP client factory, which is not served here.
package com.facebook.ads.internal;

import android.content.Context;


public class NetworkClient {
  public static AdRequestTarget create(Context context, boolean nativeFormat) {
    return null;
  }
}
