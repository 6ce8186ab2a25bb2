// Stand-in for the Audience Network SDK's full-screen video activity lookup, which is not served here.
package com.facebook.ads.internal;

import android.app.Activity;


public class ActivityRouter {
  public static Class<? extends Activity> getActivityClass() {
    return ActivityClassProvider.getActivityClass();
  }
}
