// Stand-in for the Audience Network SDK's RewardedVideoAd (not served here).
package com.facebook.ads;

public class RewardedVideoAd {}
