// Stand-in for the Audience Network SDK's choose-your-own-ad config, which is not served here.
package com.facebook.ads.internal;

public class ChooseYourOwnAdConfig {
  public ChooseYourOwnAdConfig(int countdownMs, int pulseMs, int defaultAdIndex, boolean showRating) {}
}
