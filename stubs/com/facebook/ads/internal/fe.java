// Stand-in for the Audience Network SDK's obfuscated fe (video proxy holder), which is not served here.
package com.facebook.ads.internal;

import android.content.Context;


public class fe {
  public static fe b;

  public fe(Context context) {}

  public jo a() {
    return null;
  }
}
