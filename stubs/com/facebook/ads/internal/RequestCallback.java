// Stand-in for the Audience Network SDK's request callback, which is not served here.
package com.facebook.ads.internal;

public interface RequestCallback {}
