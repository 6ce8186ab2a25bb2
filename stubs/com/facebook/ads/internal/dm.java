// Stand-in for the Audience Network SDK's obfuscated dm (layout helper provider), which is not served here.
package com.facebook.ads.internal;

public interface dm {
  cr a();
}
