// Stand-in for the Audience Network SDK's AdInternalSettings, which is not served here.
package com.facebook.ads.internal.settings;

public class AdInternalSettings {
  public static String urlPrefix;
  public static boolean debugBuild;

  public static String getUrlPrefix() {
    return urlPrefix;
  }

  public static boolean isDebugBuild() {
    return debugBuild;
  }
}
