// Stand-in for the Audience Network SDK's obfuscated c_2 (ad action), which is not served here.
package com.facebook.ads.internal;

import android.content.Context;


public abstract class c_2 {
  public final Context a_4;
  public final hh c_4;

  public c_2(Context context, hh container, String data) {
    a_4 = context;
    c_4 = container;
  }

  public abstract void a();
}
