// Stand-in for the Audience Network SDK's error ad response, which is not served here.
package com.facebook.ads.internal;

import com.facebook.ads.loader.AdResponse;


public class ErrorAdResponse extends AdResponse {
  public int errorCode;
  public String errorMessage;

  public ErrorAdResponse() {
    super(ResponseType.ERROR);
  }
}
