// Stand-in for the Audience Network SDK's rewarded video event receiver, which is not served here.
package com.facebook.ads.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;


public class RewardedVideoBroadcastReceiver extends BroadcastReceiver {
  public final String uniqueId;
  public final RewardedVideoAdapter adapter;
  public final RewardedVideoAdListener listener;

  public RewardedVideoBroadcastReceiver(String uniqueId, RewardedVideoAdapter adapter, RewardedVideoAdListener listener) {
    this.uniqueId = uniqueId;
    this.adapter = adapter;
    this.listener = listener;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if (RewardedVideoEvent.REWARDED_VIDEO_COMPLETE.actionFor(uniqueId).equals(action)) {
      listener.onVideoComplete(adapter);
    } else if (RewardedVideoEvent.REWARDED_VIDEO_ERROR.actionFor(uniqueId).equals(action)) {
      listener.onAdError(adapter, com.facebook.ads.AdError.internalError(2001));
    } else if (RewardedVideoEvent.REWARDED_VIDEO_AD_CLICK.actionFor(uniqueId).equals(action)) {
      listener.onAdClicked(adapter);
    } else if (RewardedVideoEvent.REWARDED_VIDEO_IMPRESSION.actionFor(uniqueId).equals(action)) {
      listener.onAdImpression(adapter);
    } else if (RewardedVideoEvent.REWARDED_VIDEO_CLOSED.actionFor(uniqueId).equals(action)) {
      listener.onVideoClosed(adapter);
    } else if (RewardedVideoEvent.REWARD_SERVER_SUCCESS.actionFor(uniqueId).equals(action)) {
      listener.onRewardServerSuccess(adapter);
    } else if (RewardedVideoEvent.REWARD_SERVER_FAILED.actionFor(uniqueId).equals(action)) {
      listener.onRewardServerFailed();
    } else if (RewardedVideoEvent.REWARDED_VIDEO_ACTIVITY_DESTROYED.actionFor(uniqueId).equals(action)) {
      listener.onActivityDestroyed();
    }
  }
}
