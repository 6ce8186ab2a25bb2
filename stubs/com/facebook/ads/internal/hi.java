// Stand-in for the Audience Network SDK's obfuscated hi (logging ad container), which is not served here.
package com.facebook.ads.internal;

import java.util.Map;


public interface hi extends hh {
  void a(String url, Map<String, String> params);

  void l(String url, Map<String, String> params);
}
