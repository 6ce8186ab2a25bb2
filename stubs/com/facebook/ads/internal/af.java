// Stand-in for the Audience Network SDK's obfuscated af (impression logger), which is not served here.
package com.facebook.ads.internal;

import android.content.Context;


public class af {
  public final q e;
  public bd g;

  public af(Context context, hh container, sy viewability, le touchData, q listener) {
    e = listener;
  }

  public void a() {
    e.a();
  }
}
