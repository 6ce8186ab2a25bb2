// Stand-in for the Audience Network SDK's native ad view item, which is not served here.
package com.facebook.ads.internal;

import java.lang.ref.WeakReference;


public class AdViewItem {
  public AdImage image;
  public VideoInfo videoInfo;
  public AutoPlayMode autoPlayMode = AutoPlayMode.DEFAULT;
  public WeakReference<PlayerEvents.Listener> listenerRef;
  public boolean loaded;
  public boolean visible;

  public AdImage getImage() {
    return image;
  }

  public VideoInfo getVideoInfo() {
    return videoInfo;
  }

  public AutoPlayMode getAutoPlayMode() {
    return autoPlayMode;
  }

  public void updateLoadState(boolean loaded, boolean notify) {
    this.loaded = loaded;
  }

  public void onVideoVisibilityChanged(boolean visible, boolean notify) {
    this.visible = visible;
  }

  /** The item's video. */
  public static class VideoInfo {
    public Object source;
  }
}
