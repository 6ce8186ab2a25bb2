/*
 * Passes its single callback to the rewarded playable view's event listener as the ad-impression
 * event, and does nothing while that listener is null.
 */
package com.facebook.ads.internal;

public class PlayableImpressionListener extends q {
    public final RewardedPlayableView rewardedVideoView;

    public PlayableImpressionListener(RewardedPlayableView rewardedVideoView) {
        this.rewardedVideoView = rewardedVideoView;
    }

    @Override
    public void a() {
        if (this.rewardedVideoView.u != null) {
            this.rewardedVideoView.u.a("com.facebook.ads.rewarded_video.ad_impression");
        }
    }
}
