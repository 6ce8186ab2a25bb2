// Stand-in for the Audience Network SDK's obfuscated lk (icon), which is not served here.
package com.facebook.ads.internal;

public enum lk {
  BACK_ARROW
}
