// Stand-in for the Audience Network SDK's interstitial video view, which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import android.widget.RelativeLayout;
import java.util.ArrayList;
import java.util.List;



public class VideoView2 extends RelativeLayout {
  public final List<Object> listeners = new ArrayList<>();

  public VideoView2(Context context) {
    super(context);
  }

  public void detachAnimationSet(AnimationSet set) {}

  public int getDuration() {
    return 0;
  }
}
