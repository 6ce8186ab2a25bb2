// Stand-in for the Audience Network SDK's obfuscated hw (native ad callback), which is not served here.
package com.facebook.ads.internal;

public interface hw {}
