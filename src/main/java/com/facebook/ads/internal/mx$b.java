package com.facebook.ads.internal;

public class mx$b extends q {
    public final mx rewardedVideoView;

    public mx$b(mx rewardedVideoView) {
        this.rewardedVideoView = rewardedVideoView;
    }

    @Override
    public void a() {
        if (this.rewardedVideoView.u != null) {
            this.rewardedVideoView.u.a("com.facebook.ads.rewarded_video.ad_impression");
        }
    }
}
