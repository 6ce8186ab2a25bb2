// Stand-in for the Audience Network SDK's obfuscated jz (cache file), which is not served here.
package com.facebook.ads.internal;

import java.io.File;


public class jz {
  public jz(File file, ke limit) {}

  public void a(byte[] data, int length) {}

  public void b() {}

  public void c() {}

  public boolean d() {
    return false;
  }
}
