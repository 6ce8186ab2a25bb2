// Stand-in for the Audience Network SDK's HTTP request, which is not served here.
package com.facebook.ads.internal;

public class HttpRequest {
  public final String url;
  public final HttpParams params;

  public HttpRequest(String url, HttpParams params) {
    this.url = url;
    this.params = params;
  }
}
