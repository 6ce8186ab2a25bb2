// Stand-in for the Audience Network SDK's rewarded video data, which is not served here.
package com.facebook.ads.internal;

import org.json.JSONObject;


public class RewardedVideoData extends RewardedAdDataModel {
  public final Info adInfo = new Info();
  public boolean choosable;

  public static RewardedVideoData fromJson(JSONObject json) {
    RewardedVideoData data = new RewardedVideoData();
    data.adInfo.videoUrl = json.optString("video_url");
    JSONObject playable = json.optJSONObject("playable_data");
    if (playable != null) {
      data.adInfo.playable = new PlayableData();
      data.adInfo.playable.url = playable.optString("uri");
      data.adInfo.playable.disabled = playable.optBoolean("is_disabled");
    }
    return data;
  }

  /** The ad's media. */
  public static class Info {
    public String videoUrl;
    public PlayableData playable;
  }
}
