// Stand-in for the Audience Network SDK's video complete event, which is not served here.
package com.facebook.ads.internal;

public class VideoCompleteEvent {}
