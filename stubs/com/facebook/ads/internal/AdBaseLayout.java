// Stand-in for the Audience Network SDK's base full-screen ad layout, which is not served here.
package com.facebook.ads.internal;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;


public abstract class AdBaseLayout extends RelativeLayout {
  public static final int SPACING = (int) (12 * Dimens.density);
  public static final int CLOSE_BUTTON_SIZE = (int) (44 * Dimens.density);

  public AdBaseLayout(AdData2 data, AdTheme theme, boolean showCta) {
    super(data.context);
  }

  public View getCtaButton() {
    return null;
  }

  public View getTitleDescContainer() {
    return null;
  }

  public void onAdDataLoaded(AdCardItem item, String placementId, double viewability, Bundle state) {}

  public void saveState(Bundle state) {}

  public void release() {}

  public void onVideoProgress(PlaybackPositionEvent event) {}

  public void onVideoComplete(VideoCompleteEvent event) {}

  public boolean hasCustomLayout() {
    return false;
  }
}
