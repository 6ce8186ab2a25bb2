// Stand-in for the Audience Network SDK's native media video view, which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;


/**
 * Playback in this stub only sets the state field: nothing loads, position stays 0 and errors are
 * only logged.
 */
public class VideoView extends FrameLayout {
  public final View videoView;
  public final Playback playback = new Playback();
  public PlayerState state = PlayerState.IDLE;
  public VideoLogger videoLogger;
  public Uri videoUri;
  public String videoMpd;
  public String clientToken;
  public String uniqueId;
  public boolean useNativeCtaButton;
  public boolean active;

  public VideoView(Context context) {
    super(context);
    videoView = new VideoViewImpl(context);
  }

  public View getVideoView() {
    return videoView;
  }

  public PlayerState getState() {
    return state;
  }

  public boolean isPaused() {
    return state == PlayerState.PAUSED;
  }

  public void play(PlaybackReason reason) {
    state = PlayerState.STARTED;
  }

  public int getCurrentPositionInMillis() {
    return 0;
  }

  public int getVideoProgressReportIntervalMs() {
    return 250;
  }

  public void reportError(String message) {
    Log.e("VideoView", message);
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  /** Playback control. */
  public class Playback {
    public void pause() {
      state = PlayerState.PAUSED;
    }
  }
}
