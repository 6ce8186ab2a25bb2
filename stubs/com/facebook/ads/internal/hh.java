// Stand-in for the Audience Network SDK's obfuscated hh (ad container), which is not served here.
package com.facebook.ads.internal;

public interface hh {}
