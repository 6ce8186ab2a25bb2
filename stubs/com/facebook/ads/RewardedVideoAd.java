// Stand-in for the Audience Network SDK's RewardedVideoAd, which is not served here.
package com.facebook.ads;

public class RewardedVideoAd {}
