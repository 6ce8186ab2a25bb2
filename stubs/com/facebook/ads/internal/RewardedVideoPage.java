// Stand-in for the Audience Network SDK's end-card page builder (its twin is RewardedPageBuilder), which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import android.util.Pair;
import android.view.View;


public class RewardedVideoPage {
  public final Context context;
  public AdRequest adRequest;

  public RewardedVideoPage(Context context, String placementId, Object container, Object placement,
      Object adType, Object advertiser, Object video, Object media, Object callToAction,
      Object clickHandler, Object playerEvents, Object touchData) {
    this.context = context;
  }

  public PageType getPageType() {
    return PageType.END_CARD_WITHOUT_BUTTONS;
  }

  public Pair<PageType, View> buildView() {
    return new Pair<>(getPageType(), new View(context));
  }

  /** Kind of end card. */
  public enum PageType {
    END_CARD_WITHOUT_BUTTONS,
    PLAYABLE
  }
}
