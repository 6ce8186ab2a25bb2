// Stand-in for the Audience Network SDK's HTTP client, which is not served here.
package com.facebook.ads.internal;

public interface AdRequestTarget {
  HttpResponse execute(HttpRequest request) throws Exception;
}
