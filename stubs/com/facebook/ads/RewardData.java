// Stand-in for the Audience Network SDK's RewardData, which is not served here.
package com.facebook.ads;

public class RewardData {}
