/*
 * Base for rewarded ad adapters. The placement type is fixed to rewarded video, subclasses report
 * whether the reward is ready and how much it is, and reward data and count are open fields.
 */
package com.facebook.ads.internal;

import com.facebook.ads.RewardData;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.protocol.AdPlacementType;

public abstract class RewardedAdAdapter implements AdAdapter {
    public RewardData rewardData;
    public int rewardCount;

    @Override
    public AdPlacementType getPlacementType() {
        return AdPlacementType.REWARDED_VIDEO;
    }

    public abstract boolean isRewardReady();

    public abstract int getRewardAmount();
}
