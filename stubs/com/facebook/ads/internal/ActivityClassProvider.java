// Stand-in for the Audience Network SDK's full-screen ad activity lookup, which is not served here.
package com.facebook.ads.internal;

import android.app.Activity;


public class ActivityClassProvider {
  public static Class<? extends Activity> activityClass = Activity.class;

  public static Class<? extends Activity> getActivityClass() {
    return activityClass;
  }
}
