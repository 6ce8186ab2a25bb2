// Stand-in for the Audience Network SDK's interstitial bottom bar, which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;


public class AdBottomBar extends LinearLayout {
  public static final int BOTTOM_MARGIN = (int) (12 * Dimens.density);
  public static final int CTA_HEIGHT = (int) (36 * Dimens.density);
  public static final int CTA_MIN_WIDTH = (int) (120 * Dimens.density);
  public static final int SPACING = (int) (16 * Dimens.density);
  public static final int TOP_MARGIN = (int) (4 * Dimens.density);
  public final ViewGroup contentRow;
  public final TextView ctaContainer;
  public final TextView sponsorView;
  public final View textContainer;

  public AdBottomBar(Context context, int padding, boolean pagePost, AdTheme theme, String clickEvent,
      Object container, Object clickHandler, Object playerEvents, Object touchData) {
    super(context);
    contentRow = new LinearLayout(context);
    ctaContainer = new TextView(context);
    sponsorView = new TextView(context);
    sponsorView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
    textContainer = new LinearLayout(context);
    addView(contentRow);
    addView(ctaContainer);
  }

  public void bind(Object adType, Object media, String placementId, Object trackingInfo, Object extra) {}

  public View getCTAButton() {
    return ctaContainer;
  }

  public View getExpandableLayout() {
    return textContainer;
  }

  public void setEndCardMode(boolean endCard) {}
}
