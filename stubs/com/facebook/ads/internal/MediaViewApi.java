// Stand-in for the Audience Network SDK's media view API, which is not served here.
package com.facebook.ads.internal;

public interface MediaViewApi {}
