/*
 * Turns the result of a reward-server URL load into an event string for the page's interaction
 * listener. A() reports success only for a non-null result whose a value is 200, and failure
 * otherwise. The no-argument a() always reports failure.
 */
package com.facebook.ads.b;

import com.facebook.ads.internal.UrlLoadTask;
import com.facebook.ads.internal.lv;
import com.facebook.ads.internal.mg;
import com.facebook.ads.internal.RewardedPageBuilder;

public class RewardServerListener implements UrlLoadTask.Callback {
    public final RewardedPageBuilder page;

    public RewardServerListener(RewardedPageBuilder rewardedAd) {
        this.page = rewardedAd;
    }

    @Override
    public void a(lv result) {
        mg.a callback = this.page.interactionListener;
        // When the page has no interaction listener, both callbacks do nothing.
        if(null == callback) return;

        String event = (result != null && result.a == 200) ? "com.facebook.ads.rewarded_video.server_reward_success" : "com.facebook.ads.rewarded_video.server_reward_failed";
        callback.a(event);
    }

    @Override
    public void a() {
        mg.a callback = this.page.interactionListener;
        if(null != callback) {
            String event = "com.facebook.ads.rewarded_video.server_reward_failed";
            callback.a(event);
        }
    }
}
