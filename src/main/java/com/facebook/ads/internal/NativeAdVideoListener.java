/*
 * Reacts to media events for one NativeVideoAdView. Playback start mutes the renderer, playback
 * stop resets auto-play and detaches the inflation listener, and a loaded ad rebinds the view to
 * the new ad item.
 */
package com.facebook.ads.internal;

import com.facebook.ads.NativeAd;

public class NativeAdVideoListener implements NativeMediaListener {
  public final MediaViewApi player;
  public final NativeVideoAdView nativeView;

  public NativeAdVideoListener(NativeVideoAdView nativeView, MediaViewApi player) {
    this.nativeView = nativeView;
    this.player = player;
  }

  @Override
  public void onAdPlayStart() {
    ((MediaViewApiImpl) player).videoRenderer.setVolume(0.0f);
  }

  @Override
  public void onAdPlayStop() {
    nativeView.autoPlayMode = AutoPlayMode.DEFAULT;
    if (nativeView.videoView != null) {
      ((VideoViewImpl) nativeView.videoView.getVideoView()).setViewImplInflationListener(null);
    }
  }

  @Override
  public void onAdLoaded(NativeAd ad) {
    // Passing a null state callback means inflation and viewability changes reach no ad item after
    // this rebind.
    NativeVideoAdView.bind(this.nativeView, (AdViewItem) ad.adItem, null);
  }
}
