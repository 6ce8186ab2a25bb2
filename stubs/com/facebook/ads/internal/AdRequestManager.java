// Stand-in for the Audience Network SDK's ad request manager, which is not served here.
package com.facebook.ads.internal;

import com.facebook.ads.loader.AdResponse;
import org.json.JSONException;



public class AdRequestManager {
  public AdRequestParams requestParams;
  public Object pendingTask;
  public Parser responseParser;
  public AdRequestError error;
  public String response;

  public static void notifyError(AdRequestManager manager, AdRequestError error) {
    manager.error = error;
  }

  public void handleResponse(String body) {
    response = body;
  }

  /** Parses a response body. */
  public interface Parser {
    AdResponse parse(String body) throws JSONException;
  }

  /** Callback of the manager's request task. */
  public static class ResponseHandler implements RequestCallback {
    public AdRequestManager manager;
  }
}
