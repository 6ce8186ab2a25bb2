// Stand-in for the Audience Network SDK's rewarded video events, which is not served here.
package com.facebook.ads.internal;

public enum RewardedVideoEvent {
  REWARDED_VIDEO_COMPLETE("completed"),
  REWARDED_VIDEO_ERROR("error"),
  REWARDED_VIDEO_AD_CLICK("ad_click"),
  REWARDED_VIDEO_IMPRESSION("ad_impression"),
  REWARDED_VIDEO_CLOSED("closed"),
  REWARD_SERVER_SUCCESS("server_reward_success"),
  REWARD_SERVER_FAILED("server_reward_failed"),
  REWARDED_VIDEO_ACTIVITY_DESTROYED("activity_destroyed");

  public final String name;

  RewardedVideoEvent(String name) {
    this.name = name;
  }

  public String actionFor(String uniqueId) {
    return "com.facebook.ads.rewarded_video." + name + ":" + uniqueId;
  }
}
