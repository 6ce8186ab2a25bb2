// Stand-in for the Audience Network SDK's choose-your-own-ad texts, which is not served here.
package com.facebook.ads.internal;

public class ChooseYourOwnAdTranslations {
  public final String timerText;
  public final String titleText;

  public ChooseYourOwnAdTranslations() {
    this("", "");
  }

  public ChooseYourOwnAdTranslations(String timerText, String titleText) {
    this.timerText = timerText;
    this.titleText = titleText;
  }
}
