// Stand-in for the Audience Network SDK's obfuscated bk$b (precache listener), which is not served here.
package com.facebook.ads.internal;

import com.facebook.ads.AdError;


public interface bk$b {
  void a();

  void a(AdError error);
}
