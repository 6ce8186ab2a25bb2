// Stand-in for the Audience Network SDK's obfuscated q (impression listener), which is not served here.
package com.facebook.ads.internal;

public abstract class q {
  public abstract void a();
}
