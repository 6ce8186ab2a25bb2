/*
 * Builds a cc from the application context, placement id and public rewarded ad, wraps it in a cb,
 * and calls e on that cb when this object is finalized.
 */
package com.facebook.ads.internal;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.RewardedVideoAd;

public class RewardedVideoAdImpl implements Ad {
    public final RewardedVideoAd c;
    public final cc a;
    public final cb b;

    public RewardedVideoAdImpl(Context context, String placementId, RewardedVideoAd rewardedAd) {
        this.c = rewardedAd;
        a = new cc(context.getApplicationContext(), placementId, rewardedAd);
        b = new cb(a);
    }

    @Override
    public void finalize() {
        // This runs when the garbage collector finalizes the object, so when e is called on b is
        // not guaranteed.
        b.e();
    }
}
