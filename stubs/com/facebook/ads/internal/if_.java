// Stand-in for the Audience Network SDK's obfuscated if_ (ad template), which is not served here.
package com.facebook.ads.internal;

public enum if_ {
  NATIVE_BANNER
}
