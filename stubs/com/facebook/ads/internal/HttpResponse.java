// Stand-in for the Audience Network SDK's HTTP response, which is not served here.
package com.facebook.ads.internal;

public class HttpResponse {
  public String body;

  public String getBody() {
    return body;
  }
}
