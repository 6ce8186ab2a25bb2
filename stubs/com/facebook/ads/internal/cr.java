// Stand-in for the Audience Network SDK's obfuscated cr (layout helper), which is not served here.
package com.facebook.ads.internal;

public interface cr {}
