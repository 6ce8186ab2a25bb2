// Stand-in for the Audience Network SDK's obfuscated hr (media cache flag), which is not served here.
package com.facebook.ads.internal;

public enum hr {
  NONE,
  ALL
}
