// Stand-in for the Audience Network SDK's tracking event, which is not served here.
package com.facebook.ads.internal;

public enum TrackingEvent {
  REQUEST,
  IMPRESSION,
  CLICK
}
