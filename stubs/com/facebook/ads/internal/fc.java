// Stand-in for the Audience Network SDK's obfuscated fc (file cache), which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import java.io.File;
import java.util.HashMap;
import java.util.Map;



public class fc {
  public static fc b;
  public final b_2 c;

  public fc(Context context) {
    c = new b_2();
    c.a = context;
  }

  public b_2 a() {
    return c;
  }

  /** Cache of downloaded files. */
  public static class b_2 {
    public static Map<String, File> b = new HashMap<>();
    public Context a;
  }
}
