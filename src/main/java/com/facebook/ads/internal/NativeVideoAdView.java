/*
 * Holds the shared state of an inline native video ad and drives playback from view lifecycle
 * events. bind resets the start flags, installs the inflation listener, loads the video source
 * with a ViewabilityListener and activates the playback controller. Attach, detach, visibility and
 * window-focus changes all pass through updatePlaybackState, which activates the controller only
 * while the renderer is visible, attached and focused. Visibility reaches the state callback only
 * once inflated is set: the ViewabilityListener stores each change, and the inflation listener
 * forwards the last stored value.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.view.View;

import com.facebook.ads.MediaViewVideoRenderer;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class NativeVideoAdView extends MediaViewLifecycleHandler implements MediaViewBinder {
  public Context context;
  public VideoView videoView;
  public MediaViewVideoRenderer videoRenderer;
  public PlayerEvents playbackController;
  public PlayerEvents.Callback playerCallback;

  public AdLoader2 adLoader;
  public boolean isAttached;
  public boolean autoStartPending;
  public boolean userStarted;
  public AutoPlayMode autoPlayMode = AutoPlayMode.DEFAULT;

  public VideoStateCallback stateListener;

  /**
   * Pushes the last stored visibility on inflation, so a viewability change that arrived before
   * inflation still reaches the callback.
   */
  public final VideoViewImpl.InflationListener inflationListener =
      new VideoViewImpl.InflationListener() {
        @Override
        public void onInflated() {
          inflated.set(true);
          if (stateListener != null) {
            ((WeakVideoStateListener) stateListener).notifyState(isVisible.get());
          }
        }
      };

  public final AtomicBoolean isVisible = new AtomicBoolean(false);

  public final AtomicBoolean inflated = new AtomicBoolean(false);

  /**
   * adViewItem may be null; then no video source is loaded and the default auto-play mode is used.
   */
  public static void bind(
      NativeVideoAdView view, AdViewItem adViewItem, VideoStateCallback stateListener) {

    // Both flags are cleared so that start state from an earlier binding does not carry over to
    // this ad item.
    view.autoStartPending = false;
    view.userStarted = false;

    view.stateListener = stateListener;

    // stateListener must be a WeakVideoStateListener, because both notifying paths cast it to that
    // type.
    if (view.videoView != null) {
      ((VideoViewImpl) view.videoView.getVideoView())
          .setViewImplInflationListener(view.inflationListener);
    }

    // With no item or no video info, the loader is given a null source.
    view.adLoader.load(
        adViewItem != null && adViewItem.getVideoInfo() != null
            ? adViewItem.getVideoInfo().source
            : null,
        new ViewabilityListener(view));

    // The mode is set after loading starts; a null item falls back to DEFAULT.
    view.autoPlayMode = adViewItem != null ? adViewItem.getAutoPlayMode() : AutoPlayMode.DEFAULT;

    // Activation here does not check visibility or attachment; the next lifecycle event
    // re-evaluates that through updatePlaybackState.
    view.playbackController.activate();
  }

  @Override
  public void handleVisibilityChanged(View view, int visibility) {
    super.handleVisibilityChanged(view, visibility);
    updatePlaybackState();
  }

  @Override
  public void handleAttached() {
    super.handleAttached();
    isAttached = true;
    updatePlaybackState();
  }

  @Override
  public void handleDetached() {
    super.handleDetached();
    isAttached = false;
    updatePlaybackState();
  }

  /**
   * All three conditions must hold; for example, an attached, visible renderer whose window lost
   * focus is deactivated.
   */
  public final void updatePlaybackState() {
    if (videoRenderer.getVisibility() == View.VISIBLE
        && isAttached
        && videoRenderer.hasWindowFocus()) {
      playbackController.activate();
    } else {
      // A video already paused when the view goes away is marked userStarted, so
      // VideoPlayerCallback skips auto-start on the next activation.
      if (videoView != null && videoView.getState() == PlayerState.PAUSED) {
        userStarted = true;
      }
      playbackController.deactivate();
    }
  }

  @Override
  public void handleWindowFocusChanged(boolean hasWindowFocus) {
    super.handleWindowFocusChanged(hasWindowFocus);
    updatePlaybackState();
  }

  /**
   * Keeps the ad item only through a weak reference; notifyState does nothing once the item is
   * gone.
   */
  public static class WeakVideoStateListener implements VideoStateCallback {
    public WeakReference<AdViewItem> targetRef;

    public void notifyState(boolean isVisible) {
      if (targetRef.get() != null) {
        targetRef.get().onVideoVisibilityChanged(isVisible, false);
      }
    }
  }

  /**
   * Has no methods; the code here casts every instance to WeakVideoStateListener.
   */
  public interface VideoStateCallback {}
}
