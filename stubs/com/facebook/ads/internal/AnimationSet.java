// Stand-in for the Audience Network SDK's animation set, which is not served here.
package com.facebook.ads.internal;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;



public class AnimationSet {
  public final List<Object> animators = new ArrayList<>();
  public final Handler handler = new Handler(Looper.getMainLooper());
  public boolean configured;
  public boolean layoutReady;
  public boolean pendingStart;
  public int durationMs;

  public AnimationSet(boolean autoStart) {}

  public void attachVideoView(VideoView2 view) {}

  public void start(boolean animate, boolean reverse) {
    for (Object animator : animators) {
      ((ReversibleAnimator) animator).start(animate, reverse);
    }
  }
}
