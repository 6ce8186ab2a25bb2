// Stand-in for the Audience Network SDK's playable ad helper, which is not served here.
package com.facebook.ads.internal;

public class PlayableAdHelper {
  public static PlayableData createPlayableData(RewardedVideoData data) {
    return data.adInfo.playable;
  }
}
