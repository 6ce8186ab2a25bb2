// Stand-in for the Audience Network SDK's obfuscated cc (rewarded video params), which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import com.facebook.ads.RewardedVideoAd;



public class cc {
  public cc(Context context, String placementId, RewardedVideoAd ad) {}
}
