// Stand-in for the Audience Network SDK's URL load task (its twin is lu), which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import java.util.Map;



public class UrlLoadTask extends lu {
  public UrlLoadTask(Context context, Map<String, String> params, Map<String, String> postData) {
    super(context, params, postData);
  }
}
