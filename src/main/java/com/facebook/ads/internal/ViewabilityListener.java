/*
 * Stores each viewability change for a NativeVideoAdView's video in its isVisible flag and
 * forwards it to the state callback.
 */
package com.facebook.ads.internal;

public class ViewabilityListener implements VisibilityCallback {
  public final NativeVideoAdView nativeView;

  public ViewabilityListener(NativeVideoAdView nativeView) {
    this.nativeView = nativeView;
  }

  @Override
  public void onViewableChanged(boolean isViewable) {
    this.nativeView.isVisible.set(isViewable);
    // Before inflation the value is only stored; the inflation listener forwards it later.
    if (this.nativeView.inflated.get() && this.nativeView.stateListener != null) {
      ((NativeVideoAdView.WeakVideoStateListener) this.nativeView.stateListener)
          .notifyState(isViewable);
    }
  }
}
