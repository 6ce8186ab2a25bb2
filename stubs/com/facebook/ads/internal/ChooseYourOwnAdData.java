// Stand-in for the Audience Network SDK's choose-your-own-ad data, which is not served here.
package com.facebook.ads.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class ChooseYourOwnAdData extends RewardedAdDataModel {
  public final List<RewardedVideoData> ads;

  public ChooseYourOwnAdData(ChooseYourOwnAdTranslations translations, HashMap<String, String> colors,
      ChooseYourOwnAdConfig config, ArrayList<RewardedVideoData> ads) {
    this.ads = ads;
  }
}
