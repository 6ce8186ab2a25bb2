/*
 * Turns playback-controller activation into an automatic start, and deactivation into a pause, for
 * a NativeVideoAdView's video. Activation reads and then clears the view's one-shot start flags.
 */
package com.facebook.ads.internal;

import android.util.Log;

import com.facebook.ads.internal.settings.AdInternalSettings;

public class VideoPlayerCallback extends PlayerEvents.Callback {
  public final NativeVideoAdView nativeView;

  public VideoPlayerCallback(NativeVideoAdView nativeView) {
    this.nativeView = nativeView;
  }

  @Override
  public void onActivate() {
    if (nativeView.videoView == null) {
      return;
    }

    final boolean isPlaybackComplete =
        nativeView.videoView != null
            && nativeView.videoView.getState() == PlayerState.PLAYBACK_COMPLETED;
    // Auto-start needs no user start, plus either a pending auto-start or auto-play ON before
    // playback has completed; so with mode ON, a finished video is not restarted.
    if (!nativeView.userStarted
        && (nativeView.autoStartPending
            || (!isPlaybackComplete && nativeView.autoPlayMode == AutoPlayMode.ON))) {
      PlaybackReason reason = PlaybackReason.AUTO_STARTED;
      if (nativeView.videoView != null) {
        nativeView.videoView.play(reason);
      } else {
        if (AdInternalSettings.isDebugBuild()) {
          Log.e("hq", "MediaViewVideo is null; unable to find it.");
        }
      }
    }
    // Both flags are cleared on every activation that has a video view, whether or not playback
    // started.
    nativeView.autoStartPending = false;
    nativeView.userStarted = false;
  }

  @Override
  public void onDeactivate() {
    final VideoView videoViewRef = nativeView.videoView;
    if (videoViewRef == null) {
      return;
    }

    // A video that is already paused is not paused again.
    if (!videoViewRef.isPaused()) {
      videoViewRef.playback.pause();
    }
  }
}
