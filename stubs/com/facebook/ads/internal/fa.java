// Stand-in for the Audience Network SDK's obfuscated fa (media cache listener), which is not served here.
package com.facebook.ads.internal;

public interface fa {
  void a();

  void b();
}
