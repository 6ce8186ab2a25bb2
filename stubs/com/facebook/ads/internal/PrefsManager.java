// Stand-in for the Audience Network SDK's shared preferences holder, which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import android.content.SharedPreferences;


public class PrefsManager {
  public final SharedPreferences preferences;

  public PrefsManager(Context context) {
    preferences = context.getSharedPreferences("com.facebook.ads.prefs", Context.MODE_PRIVATE);
  }

  public static PrefsManager get(Context context) {
    return new PrefsManager(context);
  }
}
