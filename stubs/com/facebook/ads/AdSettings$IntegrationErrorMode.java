// Stand-in for the Audience Network SDK's AdSettings.IntegrationErrorMode, which is not served here.
package com.facebook.ads;

public enum AdSettings$IntegrationErrorMode {
  INTEGRATION_ERROR_CRASH_DEBUG_MODE,
  INTEGRATION_ERROR_CALLBACK_MODE
}
