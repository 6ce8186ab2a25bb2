// Stand-in for the Audience Network SDK's HTTP error, which is not served here.
package com.facebook.ads.internal;

public class HttpResponseException extends Exception {
  public HttpResponse response;
}
