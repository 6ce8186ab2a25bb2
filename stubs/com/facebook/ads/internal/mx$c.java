// Stand-in for the Audience Network SDK's obfuscated mx$c (switch map of RewardedPlayableView), which is not served here.
package com.facebook.ads.internal;

public class mx$c {
  public static final int[] $SwitchMap$com$facebook$ads$internal$of = new int[of.values().length];

  static {
    $SwitchMap$com$facebook$ads$internal$of[of.PORTRAIT.ordinal()] = 1;
    $SwitchMap$com$facebook$ads$internal$of[of.LANDSCAPE.ordinal()] = 2;
    $SwitchMap$com$facebook$ads$internal$of[of.UNSPECIFIED.ordinal()] = 3;
  }
}
