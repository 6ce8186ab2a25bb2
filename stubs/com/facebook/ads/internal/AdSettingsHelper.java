// Stand-in for the Audience Network SDK's ad settings store, which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import android.content.SharedPreferences;


public class AdSettingsHelper {
  public final SharedPreferences preferences;

  public AdSettingsHelper(Context context) {
    preferences = context.getSharedPreferences("com.facebook.ads.settings", Context.MODE_PRIVATE);
  }

  public static AdSettingsHelper getInstance(Context context) {
    return new AdSettingsHelper(context);
  }

  public boolean getBoolean(String key, boolean defaultValue) {
    return preferences.getBoolean(key, defaultValue);
  }

  public int getInt(String key, int defaultValue) {
    return preferences.getInt(key, defaultValue);
  }

  public static boolean isLoggingEnabled(Context context) {
    return getInstance(context).getBoolean("adnw_enable_unified_logging", false);
  }
}
