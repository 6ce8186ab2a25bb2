// Stand-in for the Audience Network SDK's ad state listener, which is not served here.
package com.facebook.ads.internal;

import com.facebook.ads.internal.protocol.AdErrorType;


public interface AdEventListener {
  void onDestroy();

  void onError(int code, AdErrorType type, String message);
}
