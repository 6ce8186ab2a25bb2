// Stand-in for the Audience Network SDK's NativeAdListener, which is not served here.
package com.facebook.ads;

public interface NativeAdListener {}
