// Stand-in for the Audience Network SDK's obfuscated oa (ad web view), which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import android.webkit.WebView;
import java.lang.ref.WeakReference;



public class oa extends WebView {
  public final sy x = new sy();
  public final le touchData = new le();

  public oa(Context context, WeakReference<?> listener, int layerType) {
    super(context);
  }

  public le getTouchDataRecorder() {
    return touchData;
  }

  public sy getViewabilityChecker() {
    return x;
  }
}
