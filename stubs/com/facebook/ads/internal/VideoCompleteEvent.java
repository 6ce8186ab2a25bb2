// Stand-in for the Audience Network SDK's video complete event (not served here).
package com.facebook.ads.internal;

public class VideoCompleteEvent {}
