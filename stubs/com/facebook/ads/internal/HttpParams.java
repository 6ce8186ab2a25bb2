// Stand-in for the Audience Network SDK's HTTP parameters, which is not served here.
package com.facebook.ads.internal;

import java.util.HashMap;
import java.util.Map;


public class HttpParams {
  public final Map<String, String> values = new HashMap<>();
}
