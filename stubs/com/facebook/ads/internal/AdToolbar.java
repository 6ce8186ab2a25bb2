// Stand-in for the Audience Network SDK's full-screen ad toolbar, which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;


public class AdToolbar extends LinearLayout {
  public static final int HEIGHT = (int) (56 * Dimens.density);
  public View closeButton;
  public ToolbarListener toolbarListener;

  public AdToolbar(Context context) {
    super(context);
  }

  public ToolbarListener getToolbarListener() {
    return toolbarListener;
  }

  public void setToolbarListener(ToolbarListener listener) {
    toolbarListener = listener;
  }

  public void reset() {}

  public void setCloseButtonStyle(CloseButtonStyle style) {}

  public void setEndCardVisible(boolean visible) {}

  /** Close button look. */
  public enum CloseButtonStyle {
    CROSS,
    ARROWS
  }

  /** Toolbar events. */
  public interface ToolbarListener {
    void onEndCardRequested();
  }
}
