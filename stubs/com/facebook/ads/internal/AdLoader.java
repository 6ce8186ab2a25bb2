// Stand-in for the Audience Network SDK's ad request loader, which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import java.util.Map;



public class AdLoader {
  public static Logger logger;
  public Context context;
  public Map<String, String> requestParams;
  public AdRequestTarget target;
  public String url;
  public Object result;
  public AdRequestError error;

  public static void onError(AdLoader loader, AdRequestError error) {
    loader.error = error;
  }

  public void onResult(Object ads) {
    result = ads;
  }

  /** Request callback of a loader. */
  public static class RequestCallback extends AdRequestManager.ResponseHandler {
    public final AdLoader loader;

    public RequestCallback(AdLoader loader) {
      this.loader = loader;
    }
  }
}
